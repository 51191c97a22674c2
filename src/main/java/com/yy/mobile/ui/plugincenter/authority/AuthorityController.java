/*
 * Shows a bottom-anchored popup with two tabs for viewing and changing which users hold an
 * authority, and bus events drive it. When the view is created it asks AuthorityUtil for the user
 * list. The first success event builds the pager and hides the loading view; an error shows a
 * reload view whose click retries. Results of setting rights, and rights changes, trigger a
 * refetch. Basic-user-info events merge avatar, nick and sex into the core's cached AuthorityInfo
 * map and then post a refresh. The static isShow and isClose flags live outside any instance and
 * are reset on dismiss, which also clears the core's data.
 */
package com.yy.mobile.ui.plugincenter.authority;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_getOwUserSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_goToAddUserTab_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_onCancelClick_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_onGetOwUserError_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_onOwRightChange_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_onSetOwUsersError_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_onSetOwUsers_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_refreshUI_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_setCancelViewState_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_setViewPagerIndex_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestBasicUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.widget.FixedTouchViewPager;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DimenConverter;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.plugincenter.AuthorityUtil;
import com.yymobile.core.plugincenter.IPluginCenterCore;
import com.yymobile.core.plugincenter.PluginInfo;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.user.Gender;
import com.yymobile.core.user.UserInfo;

import java.util.List;

public class AuthorityController extends PopupComponent implements EventCompat {
    public static final String TAG = "AuthorityController";
    /**
     * With two tabs, a limit of one page on each side keeps both tab fragments alive while the
     * user swipes.
     */
    public static final int OFFSCREEN_LIMIT = 1;
    /**
     * Height in dp, applied to the dialog window only in portrait; onCreateDialog converts it to
     * pixels.
     */
    public static final float COMPONRNT_HEIGHT = 334;
    private FixedTouchViewPager mViewPager;
    private PagerSlidingTabStrip mPagerSliding;
    /**
     * Read in onCreateDialog: when true the window dims what is behind it at 0.55, otherwise the
     * dim flag is cleared.
     */
    private boolean hasDimBehind = false;
    private AuthorityPagerAdapter mAdapter;
    /**
     * Position of the selected tab. The page listener updates it, the back button reads it, and
     * setNavList uses it as the starting page.
     */
    private int index = 0;
    /**
     * Makes setNavList run only on the first successful list fetch, so the adapter and pager are
     * built once per instance.
     */
    private boolean firstTime = true;
    private LinearLayout cancel, reload, loading;
    /**
     * Static, so the value is shared by every instance and readable without one; onDismiss resets
     * it to false.
     */
    public static boolean isShow = false;
    /**
     * When false while the first tab is selected, the back button posts goToAddUserTab and sets
     * this to true instead of dismissing.
     */
    public static boolean isClose = true;
    /**
     * Remembers whether the cancel bar was visible when the first tab was selected, so selecting
     * the second tab can show it again.
     */
    private boolean isShowCancel = false;
    /**
     * The two tab titles; the array length is the page count, and their order matches the
     * fragments returned by getItem.
     */
    private String[] navList = new String[]{"可添加用户", "已有权限用户"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen, title-less theme; onCreateDialog then sizes and positions the window
        // itself.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside the window cancels the dialog, which leads to onDismiss and its cleanup.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // In landscape the window fills the screen; in portrait it spans the width at a fixed
        // height, anchored to the bottom by the gravity set above.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            int height = DimenConverter.dip2px(getActivity(), COMPONRNT_HEIGHT);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);

        }
        if (hasDimBehind) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.55f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.interaction_authority_layout, container);


            view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A first press on the first tab, while isClose is false, only posts the event
                    // and sets isClose; the next press dismisses. On the second tab, a press
                    // always dismisses.
                    if (!isClose && index == 0) {
                        RxBus.getDefault().post(new IPluginCenterClient_goToAddUserTab_EventArgs());
                        isClose = true;
                    } else {
                        dismiss();
                    }
                }
            });
            cancel = (LinearLayout) view.findViewById(R.id.authority_cancel);
            reload = (LinearLayout) view.findViewById(R.id.need_reload);
            loading = (LinearLayout) view.findViewById(R.id.layout_loading);
            // Kept hidden until a fetch error; a hidden view still takes up its layout space.
            reload.setVisibility(View.INVISIBLE);
            view.findViewById(R.id.error_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retries the list fetch and swaps the reload view for the loading view until
                    // a success or error event arrives.
                    AuthorityUtil.requestGetOwUserList();
                    reload.setVisibility(View.INVISIBLE);
                    loading.setVisibility(View.VISIBLE);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides itself at once and leaves the actual cancel handling to whoever
                    // listens for the posted event.
                    cancel.setVisibility(View.INVISIBLE);
                    RxBus.getDefault().post(new IPluginCenterClient_onCancelClick_EventArgs());
                }
            });


            initPagerSlidingTab(view);


            return view;
        } catch (Throwable t) {
            MLog.error(TAG, t.getMessage());
        }
        return null;
    }


    private void initPagerSlidingTab(View view) {
        mViewPager = (FixedTouchViewPager) view.findViewById(R.id.authority_pager);

        mPagerSliding = (PagerSlidingTabStrip) view.findViewById(R.id.top_tabs_authority);
        mPagerSliding.setTypeface(null, Typeface.NORMAL);
        mPagerSliding.setShouldExpand(true);
        mPagerSliding.setTabBackground(R.drawable.nav_white_bg);
        mPagerSliding.setUseFadeEffect(true);
        mPagerSliding.setFadeEnabled(true);
        mPagerSliding.setZoomMax(0.1f);
    }

    private void setNavList() {
        // The child fragment manager makes the tab fragments belong to this dialog fragment rather
        // than to the activity.
        mAdapter = new AuthorityPagerAdapter(getChildFragmentManager());


        mViewPager.setAdapter(mAdapter);
        // Must follow setAdapter, because the tab strip reads the page count and titles from the
        // pager's adapter.
        mPagerSliding.setViewPager(mViewPager);

        mViewPager.setOffscreenPageLimit(OFFSCREEN_LIMIT);
        // Jumps straight to the remembered tab without a scroll animation.
        mViewPager.setCurrentItem(index, false);

        // Selection changes come through the tab strip's listener, which supplies both the
        // previous and the current position.
        mPagerSliding.setOnPageChangeListener(mPageListener);

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch starts only after the view exists, because the result handlers touch the
        // reload and loading views.
        AuthorityUtil.requestGetOwUserList();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            // Removes the fragment itself. commitAllowingStateLoss lets this run even after the
            // host's state was saved; any failure is only logged.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } catch (Throwable ignore) {
            Log.e(TAG, "Empty Catch on onDismiss", ignore);
        }
        isShow = false;
        isClose = true;
        // Clears the core's cached data, so the next popup starts from a fresh fetch.
        ICoreManagerBase.getCore(IPluginCenterCore.class).clearData();
    }


    @BusEvent(sync = true)
    public void onGetOwUserError(IPluginCenterClient_onGetOwUserError_EventArgs eventArgs) {
        eventArgs.getE();

        // Shows the retry view in place of the loading view; the retry click hides it again.
        reload.setVisibility(View.VISIBLE);
        loading.setVisibility(View.INVISIBLE);
        Toast.makeText(getActivity(), "获取权限列表失败", 0).show();
        MLog.info("Authority", "onGetOwUserError");
    }


    @BusEvent
    public void getOwUserSuccess(IPluginCenterClient_getOwUserSuccess_EventArgs args) {
        // Only the first success builds the pager; later successes change nothing here.
        if (firstTime) {
            firstTime = false;
            setNavList();
            loading.setVisibility(View.INVISIBLE);
        }

    }


    @BusEvent(sync = true)
    public void onSetOwUsers(IPluginCenterClient_onSetOwUsers_EventArgs eventArgs) {

        int statusCode = eventArgs.getStatusCode();
        String statusMsg = eventArgs.getStatusMsg();
        eventArgs.getUid();
        eventArgs.getTopCid();
        eventArgs.getSubCid();

        MLog.info("Authority", "onSetOwUsers statusCode: %d  statusMsg: %s", statusCode, statusMsg);


        // A status code of 0 means the change was accepted, so the list is fetched again to show
        // it; any other code only shows a toast.
        if (statusCode == 0) {
            AuthorityUtil.requestGetOwUserList();
        } else {
            Toast.makeText(getActivity(), "变更权限失败", 0).show();
        }

    }


    @BusEvent(sync = true)
    public void onSetOwUsersError(IPluginCenterClient_onSetOwUsersError_EventArgs eventArgs) {
        eventArgs.getE();
        MLog.info("Authority", "onSetOwUsersError");
        // The list is not refetched on this error, so the tabs keep showing the last data.
        Toast.makeText(getActivity(), "添加权限失败", 0).show();


    }


    @BusEvent
    public void onRequestBasicUserInfo(IUserClient_onRequestBasicUserInfo_EventArgs eventArgs) {
        List<Long> userIdList = eventArgs.getUserIdList();
        List<UserInfo> userInfoList = eventArgs.getUserInfoList();
        eventArgs.getIsLocalData();
        eventArgs.getError();
        eventArgs.getCtx();

        // The id and info lists are read as parallel lists of the same length. Ids missing from
        // the core's AuthorityInfo map are skipped.
        for (int i = 0; i < userIdList.size(); i++) {
            PluginInfo.AuthorityInfo authorityInfo = ICoreManagerBase.getCore(IPluginCenterCore.class).getUserInfos().get(userIdList.get(i));
            if (authorityInfo != null) {
                authorityInfo.iconIndex = userInfoList.get(i).iconIndex;
                authorityInfo.iconUrl = userInfoList.get(i).iconUrl;
                authorityInfo.iconUrl100x100 = userInfoList.get(i).iconUrl_100_100;
                // An existing nick is kept; the fetched nickname fills it only when it is empty
                // and the fetched one is not.
                if (TextUtils.isEmpty(authorityInfo.nick) && !TextUtils.isEmpty(userInfoList.get(i).nickName)) {
                    authorityInfo.nick = userInfoList.get(i).nickName;
                }
                // A sex of -1 is replaced: Female becomes 2 and any other gender becomes 1. For
                // example, -1 with Gender.Female gives 2, while an existing 1 is left alone.
                if (authorityInfo.sex == -1) {
                    if (userInfoList.get(i).gender == Gender.Female) {
                        authorityInfo.sex = 2;
                    } else {
                        authorityInfo.sex = 1;
                    }
                }

            }

        }


        //刷新数据
        RxBus.getDefault().post(new IPluginCenterClient_refreshUI_EventArgs());
    }


    @BusEvent(sync = true)
    public void setViewPagerIndex(IPluginCenterClient_setViewPagerIndex_EventArgs eventArgs) {
        int index = eventArgs.getIndex();
        // Ignored until the first successful fetch has built the pager.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index);
        }
    }

    @BusEvent(sync = true)
    public void setCancelViewState(IPluginCenterClient_setCancelViewState_EventArgs eventArgs) {
        int state = eventArgs.getState();
        // Before the view exists cancel is null and the event is dropped; a matching visibility is
        // left untouched.
        if (cancel != null && cancel.getVisibility() != state) {
            cancel.setVisibility(state);
        }

    }


    @BusEvent(sync = true)
    public void onOwRightChange(IPluginCenterClient_onOwRightChange_EventArgs eventArgs) {
        eventArgs.getUid();
        eventArgs.getTopCid();
        eventArgs.getSubCid();
        eventArgs.getOwRights();
        MLog.info("Authority", "onOwRightChange");
        // Any rights change refetches the list; the event's fields are not used to patch the data
        // locally.
        AuthorityUtil.requestGetOwUserList();


    }


    /**
     * A state pager adapter, so fragments for pages that go offscreen may be destroyed and rebuilt
     * from saved state.
     */
    private class AuthorityPagerAdapter extends FragmentStatePagerAdapter {

        AuthorityPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return AddUserFragment.newInstance();
                case 1:
                    return AuthorityFragment.newInstance();
            }
            // getCount is 2, so normal paging never reaches this plain empty fragment.
            return new Fragment();
        }

        @Override
        public int getCount() {
            return navList.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return navList[position];
        }

    }


    private PagerSlidingTabStrip.SlidingTabListener mPageListener = new PagerSlidingTabStrip.SlidingTabListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int prePosition, int curPosition) {
            index = curPosition;

            // Example: the cancel bar is visible on the second tab and the user selects the first,
            // so it is hidden and isShowCancel becomes true; selecting the second tab again makes
            // it visible.
            if (index == 0) {
                if (cancel.getVisibility() == View.VISIBLE) {
                    cancel.setVisibility(View.INVISIBLE);
                    isShowCancel = true;
                } else {
                    isShowCancel = false;
                }
            }

            if (index == 1) {
                if (isShowCancel) {
                    cancel.setVisibility(View.VISIBLE);
                }
                // Sends a statistic event with the current uid each time the second tab is
                // selected.
                CoreFactory.getCore(IHiidoStatisticCore.class)
                        .sendEventStatistic(LoginUtil.getUid(), "51710", "0014");
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    private EventBinder mAuthorityControllerSniperEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused on every later bind.
        if (mAuthorityControllerSniperEventBinder == null) {
            mAuthorityControllerSniperEventBinder = new AuthorityController$$EventBinder();
        }
        mAuthorityControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinds only when a binder was created by an earlier bind.
        if (mAuthorityControllerSniperEventBinder != null) {
            mAuthorityControllerSniperEventBinder.unBindEvent();
        }
    }
}
