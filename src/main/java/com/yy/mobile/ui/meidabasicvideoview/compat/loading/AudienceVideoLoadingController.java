/*
 * Shows and hides a viewer-side loading view over the video according to play status, first-frame,
 * no-stream and recommend-panel events, and includes a five-second timeout that hides it again.
 * Play status arrives through a listener added at the head of the handler's list, and bus events
 * arrive through the event binder. Both are attached in the constructor and detached in release().
 * Every show or hide ends in showLoading() or hideLoading(), and a flag makes each call to the
 * loading effect's start and stop happen once per cycle.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IMediaVideoBasicClient_showContentRecommendComponent_EventArgs;
import com.unionyy.mobile.spdt.Spdt;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.VideoPlayStatusEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.AudienceVideoEnableManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.FirstFrameRenderNotifyEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.nolive.NoLiveManager;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.media.ILiveConfigCore;
import com.yymobile.core.media.LiveConfigType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

/**
 * 观众端播放控制器
 */
public class AudienceVideoLoadingController implements VideoPlayStatusListener, EventCompat {

    private static final String TAG = "AudienceVideoLoadingController";

    protected View mRootView;
    protected View mLoadingRootView;
    protected ImageView mIvYYLoading;
    protected TextView mTvCodeRateChanging;

    /**
     * True between a startLoading and its matching stopLoading call on mLoadingEffect, so repeated
     * show or hide requests don't restart or re-stop the effect.
     */
    protected boolean mIsYYLoadingStart = false;
    /**
     * Five-second timer started by onNoVideoStreamNotify. A new no-stream event replaces it, a
     * LOADING status cancels it, and release() disposes it.
     */
    protected Disposable mNoLiveLoadingDisposable;

    /**
     * Passed to the effect on every start and stop, so a change through updateSnapshot only takes
     * effect on the next start or stop.
     */
    protected String loadingSnapshot;

    protected Drawable loadingDrawable;

    /**
     * Kept as one shared instance so removeCallbacks can cancel a pending auto-hide that was
     * posted with postDelayed.
     */
    protected Runnable hideLoading = new Runnable() {
        @Override
        public void run() {
            hideLoading();
        }
    };

    /**
     * Resolved through Spdt.of, and it receives the loading root, image view, snapshot and
     * drawable on every start and stop.
     */
    public AudienceLoadingEffect mLoadingEffect = Spdt.of(AudienceLoadingEffect.class);

    @Override
    public void onEventBind() {
        // The binder is created once and reused, so binding again after an unbind doesn't allocate
        // a new one.
        if (mAudienceVideoLoadingControllerSniperEventBinder == null) {
            mAudienceVideoLoadingControllerSniperEventBinder = new AudienceVideoLoadingController$$EventBinder();
        }

        mAudienceVideoLoadingControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mAudienceVideoLoadingControllerSniperEventBinder != null) {
            mAudienceVideoLoadingControllerSniperEventBinder.unBindEvent();
        }
    }

    public AudienceVideoLoadingController(View rootView) {
        // The root view must be set before initViews, because each findViewById lookup goes
        // through it.
        this.mRootView = rootView;
        initViews();

        // Added at the head of the list, so this controller gets play status changes before the
        // listeners already registered.
        VideoPlayStatusEventHandler.getInstance().addVideoPlayStatusListenerToHead(this);
        onEventBind();
    }

    public AudienceVideoLoadingController(View rootView, String loadingSnapshot) {
        this.mRootView = rootView;
        this.loadingSnapshot = loadingSnapshot;

        initViews();

        VideoPlayStatusEventHandler.getInstance().addVideoPlayStatusListenerToHead(this);
        onEventBind();
    }

    /**
     * Call once, when the controller is no longer used. It detaches both event sources, cancels
     * the no-stream timer and any pending auto-hide, and drops the drawable. mLoadingRootView is
     * still used after mRootView is cleared.
     */
    public void release() {
        this.mRootView = null;
        onEventUnBind();
        VideoPlayStatusEventHandler.getInstance().removeVideoPlayStatusListener(this);
        if (mNoLiveLoadingDisposable != null && !mNoLiveLoadingDisposable.isDisposed()) {
            mNoLiveLoadingDisposable.dispose();
        }
        mLoadingRootView.removeCallbacks(hideLoading);

        loadingDrawable = null;
    }

    public void updateSnapshot(@Nullable String snapshot) {
        loadingSnapshot = snapshot;
    }

    public void updateLoadingDrawable(@Nullable Drawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    private void initViews() {
        // Every later show or hide uses mLoadingRootView directly, so these IDs must exist in the
        // layout passed to the constructor.
        mLoadingRootView = mRootView.findViewById(R.id.ll_audience_video_loading_root);
        mIvYYLoading = mRootView.findViewById(R.id.iv_audience_video_loading);
        // Subclass hook. mIvYYLoading is already assigned when it runs, but mTvCodeRateChanging is
        // not yet.
        initLoadingImageView();
        mTvCodeRateChanging = mRootView.findViewById(R.id.tv_video_code_rate_changing);

        // 如果当前没有音视频播放权限，loading设置为不显示。等有播放权限时再显示。
        showLoadingAtInitIfNeeded();
    }

    /**
     * Empty here, so the image view is left as inflated unless a subclass overrides this.
     */
    protected void initLoadingImageView() {

    }

    /**
     * 初始时，根据当前状态是否显示等待View
     */
    private void showLoadingAtInitIfNeeded() {
        boolean isVideoEnable = AudienceVideoEnableManager.getInstance().isVideoEnable();
        boolean isMeAsLinkUser = isMeAsLinkUser();
        boolean isCureentNoLive = NoLiveManager.getInstance().isCurrentNoLive();
        boolean isChannelMicMode = isChannelMicMode();
        MLog.info(TAG, "showLoadingAtInitIfNeeded：isVideoEnable=%s, isMeAsLinkUser=%s, " +
                "isCureentNoLive=%s, isChannelMicMode=%s", isVideoEnable, isMeAsLinkUser, isCureentNoLive, isChannelMicMode);
        // All four conditions must hold. For example, with video enabled, not linked, not in
        // no-live and in mic-queue mode, the view shows and hides itself after 5000 ms. If any
        // condition fails, for example in a non-queue channel, it is hidden at once.
        if (isVideoEnable && !isMeAsLinkUser && !isCureentNoLive && isChannelMicMode) {
            showLoading();
            // A later showLoading() removes this callback, so a LOADING status that arrives first
            // keeps the view up until PLAYING or the first frame.
            mLoadingRootView.postDelayed(hideLoading, 5000);
        } else {
            hideLoading();
        }
    }

    private boolean isMeAsLinkUser() {
        ILiveConfigCore configCore = ICoreManagerBase.getCore(ILiveConfigCore.class);
        LiveConfigType liveType = configCore.getLiveType();
        // Only the LianMai live type counts as a link user. For such a user, LOADING statuses
        // leave the view untouched.
        return liveType == LiveConfigType.LianMai;
    }

    /**
     * SDK播放状态变更
     */
    @Override
    public void onPlayStatusChanged(VideoPlayInfo videoPlayInfo, VideoPlayStatus playStatus) {
        MLog.info(TAG, "onPlayStatusChanged, playStatus: %s, playInfo: %s", playStatus, videoPlayInfo);
        if (playStatus == VideoPlayStatus.LOADING) {
            // The no-stream timer is cancelled before the link-user check, so a LOADING status
            // stops it even when the view is not shown.
            if (mNoLiveLoadingDisposable != null && !mNoLiveLoadingDisposable.isDisposed()) {
                mNoLiveLoadingDisposable.dispose();
            }
            if (isMeAsLinkUser()) {
                MLog.info(TAG, "on play loading, isMeAsLinkUser, do nothing");
                return;
            }
            showLoading();

        } else if (playStatus == VideoPlayStatus.PLAYING) {
            hideLoading();

        } else if (playStatus == VideoPlayStatus.STOP) {
            // Statuses other than LOADING, PLAYING and STOP are only logged.
            onVideoPlayStop(videoPlayInfo);

        }
    }

    /*观众端处理播放停止逻辑*/
    protected void onVideoPlayStop(VideoPlayInfo videoPlayInfo) {
        // A stop on mic position 1 in a mixed layout leaves the view unchanged. Any other stop
        // shows the view and hides it again 5000 ms later.
        if (videoPlayInfo.micPos == 1 && videoPlayInfo.isMixLayout) {
            MLog.info(TAG, "on play stop, is second mic, do nothing!");
            return;
        }
        showLoading();
        mLoadingRootView.postDelayed(hideLoading, 5000);
    }

    /**
     * 第一帧出来
     */
    @BusEvent(busType = 1, busName = "FlowRxBus", sync = true)
    public void onFirstFrameSee(FirstFrameRenderNotifyEvent event) {
        // The event is delivered synchronously and can arrive on a worker thread. View changes
        // must run on the main thread, so the hide is posted there when needed.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            hideLoading();
        } else {
            mLoadingRootView.post(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            });
        }
    }

    @BusEvent
    public void onNoVideoStreamNotify(NoVideoStreamEvent event) {
        MLog.info(TAG, "onNoVideoStreamNotify called");
        // Outside mic-queue mode the event is ignored, which also leaves any running timer in
        // place.
        if (!isChannelMicMode()) {
            return;
        }
        showLoading();
        // The previous timer is disposed before the new one is stored, so only the latest
        // no-stream event can trigger the hide.
        RxUtils.dispose(mNoLiveLoadingDisposable);
        mNoLiveLoadingDisposable = Observable
                .timer(1000 * 5, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        MLog.debug(TAG, "onNoVideoStreamNotify: accept");
                        // This check skips the hide when the subscription was disposed before it
                        // fired, for example by a LOADING status.
                        if (mNoLiveLoadingDisposable != null && !mNoLiveLoadingDisposable.isDisposed()) {
                            hideLoading();
                            mNoLiveLoadingDisposable.dispose();
                        }
                    }
                }, RxUtils.errorConsumer(TAG));
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void showContentRecommendComponent(IMediaVideoBasicClient_showContentRecommendComponent_EventArgs busEventArgs) {
        MLog.info(TAG, "showContentRecommendComponent called with: busEventArgs = [" + busEventArgs + "]");
        hideLoading();
    }

    /**
     * 隐藏菊花等待图
     */
    protected void hideLoading() {
        MLog.info(TAG, "hideLoading called");
        // GONE removes the view from layout. The effect is then stopped only if it was started.
        mLoadingRootView.setVisibility(View.GONE);
        stopYYLoading();
    }

    /**
     * 显示菊花等待图
     */
    protected void showLoading() {
        MLog.info(TAG, "showLoading called");
        // Removing the pending auto-hide first makes each show start without a running timeout.
        // Callers that want one post it again afterwards.
        mLoadingRootView.removeCallbacks(hideLoading);
        mLoadingRootView.setVisibility(View.VISIBLE);
        startYYLoading();
    }

    private void stopYYLoading() {
        // 已经结束，避免重复调用
        if (!mIsYYLoadingStart) {
            return;
        }
        MLog.info(TAG, "stopYYLoading called");
        mLoadingEffect.stopLoading(mLoadingRootView, mIvYYLoading, loadingSnapshot);
        mIsYYLoadingStart = false;
    }

    private void startYYLoading() {
        // 已经启动，不做重复操作
        if (mIsYYLoadingStart) {
            return;
        }
        MLog.info(TAG, "startYYLoading called");
        mLoadingEffect.startLoading(mLoadingRootView, mIvYYLoading, loadingSnapshot, loadingDrawable);
        mIsYYLoadingStart = true;
    }


    /**
     * 判断当前频道是否为麦序模式
     */
    private boolean isChannelMicMode() {
        // When there is no current channel, the mode stays null and the result is false.
        ChannelInfo info = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
        ChannelInfo.ChannelMode mode = null;
        if (info != null) {
            mode = info.channelMode;
        }
        MLog.info(TAG, "isChannelMicMode: mode:%s", mode);
        return info != null && ChannelInfo.ChannelMode.MicQueue_Mode.equals(mode);
    }

    private EventBinder mAudienceVideoLoadingControllerSniperEventBinder;
}
