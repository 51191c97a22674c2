/*
 * View controller for the contribution-ranking entry in a live room. It inflates
 * layout_richtop_access as its root view, lets callers attach a click listener and set visibility,
 * and connects to the event bus through RichTopAccess$$EventBinder. Binding follows the
 * controller's onEventBind and onEventUnBind calls, and the binder is created once and reused
 * across bind cycles. The event handler methods take argument types from channel, auth, ranking,
 * week-star and advertisement clients.
 */
package com.yy.mobile.ui.richtop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.entlive.events.IAdvertisementClient_removeAd_EventArgs;
import com.duowan.mobile.entlive.events.IAdvertisementClient_updateAd_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryHourRankInfoRsp_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryLiveCountError_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryLiveCountRsp_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryWeekTotalRsp_EventArgs;
import com.duowan.mobile.entlive.events.IWeekStarClient_onWeekStarRankNotify_EventArgs;
import com.duowan.mobile.entlive.events.IWeekStarClient_onWeekStarRankRsp_EventArgs;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.plugin.main.events.IAuthClient_onKickOff_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryAnchorRoomId_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;

/**
 * 直播间的贡献榜入口
 */
public class RichTopAccess extends AbstractViewController {

    /**
     * A single environment value, LIVE.
     */
    public enum EnvType {
        LIVE
    }

    /**
     * Fixed at construction, so an instance serves one environment for its whole life.
     */
    private final EnvType mEnvType;
    private String mMobileType;
    private EventBinder mRichTopAccessSniperEventBinder;

    public RichTopAccess(EnvType envType) {
        mEnvType = envType;
    }

    public void setMobileType(String mobileType) {
        mMobileType = mobileType;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the returned view has no parent yet and container
        // only supplies layout params.
        return inflater.inflate(R.layout.layout_richtop_access, container, false);
    }

    public void addClickListener(View.OnClickListener listener) {
        // Acts on mRootView from the base controller, so the view must already exist.
        mRootView.setOnClickListener(listener);
    }

    public void orientationChanged(boolean isLandscape) {
    }

    public void setComponentVisibility(int activityId, int visibility) {
        // Applies the visibility straight to the whole entry view; View.GONE hides it and removes
        // it from layout.
        mRootView.setVisibility(visibility);
    }

    @Override
    public void onEventBind() {
        // Base binding runs first, then this class's own subscriptions.
        super.onEventBind();
        // Created lazily once and kept, so repeated bind and unbind cycles reuse the same binder
        // object.
        if (mRichTopAccessSniperEventBinder == null) {
            mRichTopAccessSniperEventBinder = new RichTopAccess$$EventBinder();
        }
        mRichTopAccessSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Base unbinding runs before this class's; a null binder means binding never happened, so
        // there is nothing to release.
        super.onEventUnBind();
        if (mRichTopAccessSniperEventBinder != null) {
            mRichTopAccessSniperEventBinder.unBindEvent();
        }
    }

    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs args) {
    }

    public void onLeaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs args) {
    }

    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs args) {
    }

    public void onQueryAnchorRoomId(ITrueLoveClient_onQueryAnchorRoomId_EventArgs args) {
    }

    public void updateCurrentChannelMicQueue(IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs args) {
    }

    public void onKickOff(IAuthClient_onKickOff_EventArgs args) {
    }

    public void onQueryHourRankInfoRsp(IRichTopClient_onQueryHourRankInfoRsp_EventArgs args) {
    }

    public void updateAd(IAdvertisementClient_updateAd_EventArgs args) {
    }

    public void removeAd(IAdvertisementClient_removeAd_EventArgs args) {
    }

    public void onWeekStarRankRsp(IWeekStarClient_onWeekStarRankRsp_EventArgs args) {
    }

    public void onQueryWeekTotalRsp(IRichTopClient_onQueryWeekTotalRsp_EventArgs args) {
    }

    public void onQueryLiveCountRsp(IRichTopClient_onQueryLiveCountRsp_EventArgs args) {
    }

    public void onQueryLiveCountError(IRichTopClient_onQueryLiveCountError_EventArgs args) {
    }

    public void onWeekStarRankNotify(IWeekStarClient_onWeekStarRankNotify_EventArgs args) {
    }
}
