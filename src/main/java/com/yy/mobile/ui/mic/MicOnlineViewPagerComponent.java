/*
 * Shows the mic-order list as a full-size, undimmed dialog with a ViewPager that has exactly one
 * page. The dialog style is chosen once in onCreate from the orientation at that time. The page is
 * the component supplied by the root's IMicBehavior, or a new MicOrderComponent when there is
 * none. The dialog closes from the back button or 500 ms after a mic-order click event. On destroy
 * it clears its references and posts an online-show-state event with false.
 */
package com.yy.mobile.ui.mic;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duowan.mobile.entlive.events.IMicAudienceClient_onOnlineShowState_EventArgs;
import com.gyf.immersionbar.NotchUtils;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.IProfileBasicClient_notifyMicOrderComponentOnClickEvent_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.mic.uicore.IMicAndOnlineBehavior;
import com.yymobile.core.mic.uicore.IMicBehavior;
import com.yymobile.core.mobilelive.Utils;

public class MicOnlineViewPagerComponent extends BasePopupComponent implements EventCompat, IMicAndOnlineBehavior, View.OnClickListener {
    public static final String TAG = "MicOnlineViewPagerComponent";

    private View rootView;
    private ImageView mBack;
    private ViewPager viewPager;
    private MainViewPagerAdapter viewPagerAdapter;
    /**
     * Set in onCreate and by onOrientationChanged. Only the value read in onCreate affects the
     * style.
     */
    private boolean isLandscape;

    public static MicOnlineViewPagerComponent newInstance() {
        MicOnlineViewPagerComponent fragment = new MicOnlineViewPagerComponent();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.info(TAG, "onCreate");
        // The orientation is read before setStyle because the style must be set before the dialog
        // is created. A landscape start gets the fullscreen style and a portrait start gets the
        // translucent one.
        isLandscape = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "isLandscape = " + isLandscape);
        }
        if (isLandscape) {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.fullscreen_micgragment);
        } else {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.translucent_micgragment);
        }
        // Created here, before onCreateView, because initView attaches this adapter to the
        // ViewPager.
        viewPagerAdapter = new MainViewPagerAdapter(getChildFragmentManager(), getRoot());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        // Clearing FLAG_DIM_BEHIND leaves the content behind the dialog undimmed, and the layout
        // call makes the window fill the screen.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_mic_online_layout, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On full-screen notched devices whose brand is not HUAWEI, each side margin grows by the
        // status bar height. For example, a 60 px status bar adds 60 px on the left and right. The
        // margins are changed in place on the existing params.
        if (Utils.isFullScreen() && NotchUtils.hasNotchScreen(getActivity())
                && !Build.BRAND.equals("HUAWEI")) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            lp.leftMargin += ScreenUtil.getStatusBarHeight();
            lp.rightMargin += ScreenUtil.getStatusBarHeight();
        }
    }

    private void initView() {
        mBack = (ImageView) rootView.findViewById(R.id.back);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // With one page, a limit of 1 has no further pages to keep.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(viewPagerAdapter);
        mBack.setOnClickListener(this);
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        // Only the field is updated. The dialog style chosen in onCreate stays as it was.
        this.isLandscape = isLandscape;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            // State loss is allowed, so the dismiss still goes through after the host has saved
            // its state.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public DialogFragment getComponent() {
        return this;
    }


    private static class MainViewPagerAdapter extends FragmentStatePagerAdapter {
        private IComponentRoot root;

        private MainViewPagerAdapter(FragmentManager fm, IComponentRoot root) {
            super(fm);
            this.root = root;
        }


        @Override
        public Fragment getItem(int position) {
            // The behavior is looked up twice. If the root, the behavior or its component is null,
            // a new MicOrderComponent is used instead.
            if (root != null && root.getComponentBehavior(IMicBehavior.class) != null) {
                Fragment component = root.getComponentBehavior(IMicBehavior.class).getComponent();
                if (component != null) {
                    return component;
                } else {
                    return MicOrderComponent.newInstance();
                }
            } else {
                return MicOrderComponent.newInstance();
            }
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            // 不做数据恢复
        }

        @Override
        public int getCount() {
            // Exactly one page, so getItem is only called with position 0.
            return 1;
        }
    }

    @BusEvent(sync = true)
    public void notifyMicOrderComponentOnClickEvent(IProfileBasicClient_notifyMicOrderComponentOnClickEvent_EventArgs busEventArgs) {
        // The 500 ms delay leaves the click time to take effect before the dialog closes.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            viewPager.removeAllViews();
        }
        viewPagerAdapter = null;
        mBack = null;
        // Posting false tells bus listeners that the online panel is no longer shown.
        PluginBus.INSTANCE.get().post(new IMicAudienceClient_onOnlineShowState_EventArgs(false));
    }

    @Override
    public void onEventBind() {
        // The superclass binds its own events first, and then this class's handlers are bound
        // through a binder that is created once.
        super.onEventBind();
        if (mMicOnlineViewPagerComponentSniperEventBinder == null) {
            mMicOnlineViewPagerComponentSniperEventBinder = new MicOnlineViewPagerComponent$$EventBinder();
        }

        mMicOnlineViewPagerComponentSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mMicOnlineViewPagerComponentSniperEventBinder != null) {
            mMicOnlineViewPagerComponentSniperEventBinder.unBindEvent();
        }
    }

    private EventBinder mMicOnlineViewPagerComponentSniperEventBinder;
}
