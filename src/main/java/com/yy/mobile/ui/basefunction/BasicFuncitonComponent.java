/*
 * A channel-template component that shows two image buttons: one restores the hidden screen
 * elements, the other starts leaving the channel. Their visibility and image alpha follow the
 * clear-screen state. Three inputs drive them: the synchronous touch event, swipe transforms, and
 * a check run 1500 ms after the view is created. When in a channel with a positive topSid, the
 * leave button's top margin depends on whether official program info exists. The event binder is
 * bound in onViewCreated and unbound in onDestroyView; the pending delayed check is removed at the
 * same point.
 */
package com.yy.mobile.ui.basefunction;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.audience.uicore.IMicAudienceCore;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.behavior.IBasicFunctionBehavior;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.channelofficialInfo.OfficialInfo;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.uicore.ITouchCore;

public class BasicFuncitonComponent extends Component implements IBasicFunctionBehavior {
    private static final String TAG = "BasicFuncitonComponent";
    private View rootView;

    protected ImageView imgShowScreenElements;
    protected ImageView imgLeaveChannel;
    /**
     * Stays 0 until a context is available. transformSwipeAlpha ignores every call while it is not
     * positive.
     */
    private int screenWidth = 0;

    private boolean isRequestContentCommend = false;

    public static BasicFuncitonComponent newInstance() {
        return new BasicFuncitonComponent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false; the returned view is attached by the hosting framework.
        rootView = inflater.inflate(R.layout.fragment_basic_function, container, false);
        imgShowScreenElements = rootView.findViewById(R.id.img_show_screen_elements);
        // The layout must supply img_show_screen_elements, because the button is used here without
        // the null check that the leave button gets.
        imgShowScreenElements.setOnClickListener(getShowScreenElementOnclickListenter());

        imgLeaveChannel = rootView.findViewById(R.id.img_leave_channel);
        if (imgLeaveChannel != null) {
            imgLeaveChannel.setOnClickListener(getLeaveChannleOnclickListenter());
        }

        // getContext() can be null at this point. screenWidth then stays 0, and swipe alpha
        // changes are ignored until a configuration change sets the width.
        if (getContext() != null) {
            screenWidth = ResolutionUtils.getScreenWidth(getContext());
        }
        showProgramInfoComponent();
        return rootView;
    }

    @BusEvent
    public void updateCurrentChannelInfo(final IChannelLinkClient_updateCurrentChannelInfo_EventArgs busEventArgs) {
        busEventArgs.getChannelInfo();
        // Re-runs the margin logic whenever the current channel info changes, because topSid and
        // the official info may only be available after creation.
        showProgramInfoComponent();
    }

    @BusEvent(sync = true)
    public void onSwipeLandScape(ITouchClearScreen_EventArgs busEventArgs) {
        // A true flag shows both buttons and a false flag hides them, the same mapping the delayed
        // check in onViewCreated uses with ITouchCore.
        boolean cleanSceen = busEventArgs.getCleanSceen();
        if (!cleanSceen) {
            hideImgShowScreenElements();
            hideImgLeaveChannel();
        } else {
            showImgShowScreenElements();
            showImgLeaveChannel();
        }
    }

    protected void showImgShowScreenElements() {
        if (imgShowScreenElements != null) {
            // Alpha is reset together with visibility, so a partial fade left by
            // transformSwipeAlpha does not persist. Hiding does the same with alpha 0.
            updateViewAlpha(imgShowScreenElements, 255);
            imgShowScreenElements.setVisibility(View.VISIBLE);
        }
    }

    protected void hideImgShowScreenElements() {
        if (imgShowScreenElements != null) {
            updateViewAlpha(imgShowScreenElements, 0);
            imgShowScreenElements.setVisibility(View.GONE);
        }
    }


    protected void showImgLeaveChannel() {
        if (imgLeaveChannel != null) {
            updateViewAlpha(imgLeaveChannel, 255);
            imgLeaveChannel.setVisibility(View.VISIBLE);
        }
    }

    protected void hideImgLeaveChannel() {
        if (imgLeaveChannel != null) {
            updateViewAlpha(imgLeaveChannel, 0);
            imgLeaveChannel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            // Recomputes the width after rotation or resize. A failure, such as a detached
            // fragment, is logged rather than rethrown.
            screenWidth = ResolutionUtils.getScreenWidth(getContext());
        } catch (Throwable throwable) {
            MLog.error(TAG, "onConfigurationChanged error");
        }
    }


    public View.OnClickListener getLeaveChannleOnclickListenter() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.info(TAG, "click imgLeaveChannel");
                // Delegates to IMicAudienceCore.preLeaveChannel rather than leaving the channel
                // directly from this component.
                ICoreManagerBase.getCore(IMicAudienceCore.class).preLeaveChannel();
            }
        };
    }

    public View.OnClickListener getShowScreenElementOnclickListenter() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click statistic first, then asks IBasicFunctionCore to show the
                // screen elements again.
                ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic_Channel(LoginUtil.getUid(),
                        "51001",
                        "0058");
                ICoreManagerBase.getCore(IBasicFunctionCore.class).showScreenElementsView();
            }
        };
    }

    private void showProgramInfoComponent() {
        // Skipped when the hosting activity is not valid, since it reads layout params and the
        // context.
        if (!checkActivityValid()) {
            return;
        }

        if (ICoreManagerBase.getChannelLinkCore() != null &&
                ICoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            try {
                // The margin changes only when in a channel and topSid is positive. Otherwise the
                // layout's own margin is left untouched.
                if (ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null &&
                        ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid > 0) {
                    OfficialInfo chanelinfo = ICoreManagerBase.getCore(IChannelOfficialInfoCore.class).getOfficialProgramInfo(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
                    if (chanelinfo == null) {
                        if (imgLeaveChannel != null) {
                            // The cast assumes the button's parent is a RelativeLayout. Any
                            // ClassCastException or core failure falls to the Throwable catch
                            // below and is logged.
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) imgLeaveChannel.getLayoutParams();
                            // With no official program info, the margin comes from the overridable
                            // getLeaveIconTopMargin (9 dp here). When info exists, it is fixed at
                            // 21 dp. The converted value is truncated to int.
                            layoutParams1.topMargin = (int) ResolutionUtils.convertDpToPixel(getLeaveIconTopMargin(), getContext());
                            imgLeaveChannel.setLayoutParams(layoutParams1);
                        }
                    } else {
                        if (imgLeaveChannel != null) {
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) imgLeaveChannel.getLayoutParams();
                            layoutParams1.topMargin = (int) ResolutionUtils.convertDpToPixel(21f, getContext());
                            imgLeaveChannel.setLayoutParams(layoutParams1);
                        }
                    }
                }

            } catch (Throwable throwable) {
                MLog.error(TAG, "[ShowProgramInfoComponent] error! throwable=" + throwable);
            }
        }

    }

    /**
     * A hook in dp that subclasses can override to move the leave icon when no official program
     * info is shown.
     */
    protected float getLeaveIconTopMargin() {
        return 9f;
    }


    @Override
    public void transformSwipeAlpha(float transformSwipeAlpha) {
        if (screenWidth <= 0) {
            return;
        }
        // Maps the fraction to 0–255 by truncation. For example, 0.5 gives 127, and 1.0 gives 255.
        // Inputs that produce values outside that range are dropped by the check below, not
        // clamped.
        int transform = (int) (transformSwipeAlpha * 255);
        if (imgShowScreenElements == null || imgLeaveChannel == null) {
            return;
        }
        if (transform < 0 || transform > 255) {
            return;
        }
        // Both buttons are made visible before their alpha is set, so a swipe can fade them in
        // from GONE.
        if (imgShowScreenElements.getVisibility() != View.VISIBLE) {
            imgShowScreenElements.setVisibility(View.VISIBLE);
        }
        if (imgLeaveChannel.getVisibility() != View.VISIBLE) {
            imgLeaveChannel.setVisibility(View.VISIBLE);
        }
        try {
            // Below API 16 the deprecated ImageView.setAlpha(int) is used; newer versions use
            // setImageAlpha. Both take the 0–255 image alpha.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                imgShowScreenElements.setAlpha(transform);
                imgLeaveChannel.setAlpha(transform);
            } else {
                imgShowScreenElements.setImageAlpha(transform);
                imgLeaveChannel.setImageAlpha(transform);
            }
        }catch(Throwable e){
            Log.e(TAG,"Empty Catch on transformSwipeAlpha",e);
        }

    }

    public void updateViewAlpha(ImageView view, int alpha) {
        if (view == null) {
            return;
        }
        // Out-of-range values are silently ignored, leaving the current alpha in place.
        if (alpha < 0 || alpha > 255) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                view.setAlpha(alpha);
            } else {
                view.setImageAlpha(alpha);
            }
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }
    }


    /**
     * Created once and reused across view recreations. onDestroyView removes it from the handler.
     */
    protected Runnable checkClearScreenStatusRunable = null;
    private EventBinder mBasicFuncitonComponentSniperEventBinder;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The binder is created lazily and reused. Each onViewCreated bind is paired with the
        // unBindEvent in onDestroyView.
        if (mBasicFuncitonComponentSniperEventBinder == null) {
            mBasicFuncitonComponentSniperEventBinder = new BasicFuncitonComponent$$EventBinder();
        }
        mBasicFuncitonComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
        if (checkClearScreenStatusRunable == null) {
            checkClearScreenStatusRunable = new Runnable() {
                @Override
                public void run() {
                    if (ICoreManagerBase.getCore(ITouchCore.class).getClearScreenSate()) {
                        showImgShowScreenElements();
                        showImgLeaveChannel();
                    } else {
                        hideImgShowScreenElements();
                        hideImgLeaveChannel();
                    }
                }
            };
        }
        // After 1500 ms the buttons are synced with ITouchCore's clear-screen state, which covers
        // any touch event sent before the binder was attached.
        getHandler().postDelayed(checkClearScreenStatusRunable, 1500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending check here stops it from touching the views after they are
        // destroyed.
        getHandler().removeCallbacks(checkClearScreenStatusRunable);
        if (mBasicFuncitonComponentSniperEventBinder != null) {
            mBasicFuncitonComponentSniperEventBinder.unBindEvent();
        }
    }
}
