/*
 * Presents replayed live-stream video: it reads a list of replay URL entries from a Bundle and
 * plays them in order through an injected SmallVideoPlayer. It receives that player's callbacks
 * and passes playback state to IMobileLiveCore and to RxBus/PluginBus events.
 * currentReplayUrlIndex, mCurrentReplayUrlInfo and stopPlayTime are shared by the lifecycle
 * methods and the callbacks. parseBundleInfo must run first to pick the first entry, setPlayer
 * must be called before any playback control takes effect, and onPlayEnd advances to the next
 * entry or leaves the screen once the list is used up.
 */
package com.yy.mobile.ui.mobilelive.replay.business;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.yy.mobile.RxBus;
import com.yy.mobile.base.mvp.presenter.BindPresenter;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayNormalEnd_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayPause_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayPlaying_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayTimeChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayVideoSize_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.player.vod.PlayerCallback;
import com.yy.mobile.sdkwrapper.player.vod.SmallVideoPlayer;
import com.yy.mobile.ui.LiveNavigationUtils;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSize;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayActivity;
import com.yy.mobile.ui.mobilelive.replay.ReplayLeaveInfo;
import com.yy.mobile.ui.mobilelive.replay.bean.ReplayUrlInfo;
import com.yy.mobile.ui.mobilelive.replay.bean.event.HideLoadingViewEvent;
import com.yy.mobile.ui.mobilelive.replay.bean.event.ReplayVideoFragment_UpdateEventArgs;
import com.yy.mobile.ui.mobilelive.replay.util.ReplayUtil;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.IMobileLiveReplayCore;
import com.yyproto.utils.FP;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * playback business presenter
 *
 */
public class ReplayVideoComponentPresenter extends BindPresenter<ReplayVideoComponentContract.IView> implements
        ReplayVideoComponentContract.Presenter, PlayerCallback {
    private static final String TAG = "ReplayVideoComponentPresenter";
    /**
     * Raw entries as they arrived in the Bundle; kept unparsed so onSaveInstanceState can write
     * them back under the same key.
     */
    private List<Map<String, String>> mReplayUrlList = new ArrayList<>();
    public static final String PARAM_VIDEO_URL = "param_video_url";
    public static final String PARAM_PROGAME_ID = "param_progame_id";
    public static final String PARAM_IMG_URL = "param_img_url";
    /**
     * Entry now playing; replaced by a list element in parseBundleInfo and onPlayEnd, so
     * references taken earlier can go stale.
     */
    private ReplayUrlInfo mCurrentReplayUrlInfo = new ReplayUrlInfo();
    private List<ReplayUrlInfo> mReplayUrlInfos;
    /**
     * Playback position kept across onStop and restored by the next onVideoPlayStart; 0 means
     * there is nothing to restore.
     */
    private long stopPlayTime = 0;
    private MobileLiveReplayActivity mContext;
    /**
     * Video width divided by height, set by onPlayVideoSize; stays 0 until the first size callback
     * arrives.
     */
    private float widthHeightRatio = 0f;
    private SmallVideoPlayer mSmallVideoPlayer;
    /**
     * Every player call in this class is skipped while no player has been set.
     */
    public void setPlayer(SmallVideoPlayer player){
        mSmallVideoPlayer=player;
    }
    /**
     * Index of the next entry to play, not the current one: after parseBundleInfo takes entry 0 it
     * holds 1.
     */
    private int currentReplayUrlIndex;

    public ReplayVideoComponentPresenter(MobileLiveReplayActivity bindedContext) {
        super();
        mContext = bindedContext;
    }

    public ReplayUrlInfo getCurrentReplayUrlInfo() {
        return mCurrentReplayUrlInfo;
    }

    /**
     * Any missing piece (null bundle, empty raw list, or an empty parse result) logs an error and
     * finishes the view. On success it announces the new entry through
     * ReplayVideoFragment_UpdateEventArgs.
     */
    public void parseBundleInfo(Bundle bundle) {
        if (bundle != null) {
            mReplayUrlList = (List) bundle.getParcelableArrayList(PARAM_VIDEO_URL);
            // These fields are written to the initial placeholder object; programId is passed to
            // the parser below, so the entries built from it can use it.
            mCurrentReplayUrlInfo.programId = bundle.getString(PARAM_PROGAME_ID);
            mCurrentReplayUrlInfo.loadingBackgroundImgUrl = bundle.getString(PARAM_IMG_URL);
            MLog.info(TAG, "onCreate video url mReplayUrlList=" + mReplayUrlList + " progameID=" +
                    mCurrentReplayUrlInfo.programId + " mLoadingBackgroundImgUrl" + mCurrentReplayUrlInfo.loadingBackgroundImgUrl);
            if (!FP.empty(mReplayUrlList)) {
                // parse List<Map<String, String>> to List<ReplayUrlInfo>
                mReplayUrlInfos = ReplayUtil.parseReplayMapToList(mReplayUrlList, mCurrentReplayUrlInfo.programId);
                if (mReplayUrlInfos != null && mReplayUrlInfos.size() > 0) {
                    // take the first entry and advance the index past it
                    mCurrentReplayUrlInfo = mReplayUrlInfos.get(currentReplayUrlIndex++);
                    // The image URL is copied again because the parsed entry replaced the object
                    // that held it.
                    mCurrentReplayUrlInfo.loadingBackgroundImgUrl = bundle.getString(PARAM_IMG_URL);
                    if (mCurrentReplayUrlInfo.isVRPlay) {
                        mView.updateVideoAreaClickListener();
                    }
                    PluginBus.INSTANCE.get().post(new ReplayVideoFragment_UpdateEventArgs());

                } else {
                    MLog.error(TAG, "[parseBundleInfo] data error");
                    mView.finish();
                }
            } else {
                MLog.error(TAG, "[parseBundleInfo] mReplayUrlList == null");
                mView.finish();
            }
        } else {
            MLog.error(TAG, "[parseBundleInfo] replayInfoBundle == null");
            mView.finish();
        }
    }

    /**
     * Sizes the video to keep widthHeightRatio and sends the result to the view and to RxBus as
     * IMobileLiveReplayClient_onReplayVideoSize_EventArgs.
     */
    public void setOrientationMode(boolean isLandScape) {

        final MediaVideoViewSize mediaVideoViewSize = new MediaVideoViewSize();

        if (isLandScape) {
            DisplayMetrics dm = new DisplayMetrics();
            mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            // The smaller ratio decides the bound side. Example: on a 1920x1080 screen (ratio
            // about 1.78), a 4:3 video (1.33) is bounded by height, giving 1080 high and 1440
            // wide; a 2.35 video is bounded by width, giving 1920 wide and 817 high.
            if (widthHeightRatio < ((float) screenWidth) / ((float) screenHeight)) {
                MLog.info(TAG, "height is the screen height");
                // fit to the screen height
                mediaVideoViewSize.videoHeight = dm.heightPixels;
                mediaVideoViewSize.screenWidth = (int) (mediaVideoViewSize.videoHeight * widthHeightRatio);
            } else {
                // fit to the screen width
                MLog.info(TAG, "width is the screen height");
                mediaVideoViewSize.screenWidth = dm.widthPixels;
                mediaVideoViewSize.videoHeight = (int) (mediaVideoViewSize.screenWidth / widthHeightRatio);

            }
            mView.fixedVideoLayout(mediaVideoViewSize,false);

            mContext.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // In portrait a 16:9 video on a 1080-wide screen gets height 1080/1.78 = 607 and is
            // laid out with the fixed flag set to true. A taller-than-wide video skips that and
            // takes the full screen.
            mediaVideoViewSize.screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;

            mediaVideoViewSize.videoHeight = (int) (mediaVideoViewSize.screenWidth / widthHeightRatio);
            // portrait screen
            if (widthHeightRatio >= 1) {
                // fit to the portrait screen width
                mView.fixedVideoLayout(mediaVideoViewSize,true);
            } else {

                // fill the whole screen
                mediaVideoViewSize.videoHeight = mContext.getResources().getDisplayMetrics().heightPixels;
                mediaVideoViewSize.screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
                mView.fixedVideoLayout(mediaVideoViewSize,false);

            }
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        mView.setRootViewBackgroundResource();

        RxBus.getDefault().post(new IMobileLiveReplayClient_onReplayVideoSize_EventArgs(mediaVideoViewSize));
    }


    /**
     * Pause the player, keeping the user pause state
     */
    public void onPause() {
        if (mSmallVideoPlayer != null) {
            // The user-pause flag is passed along so the player can keep apart a pause the user
            // chose from one caused by the Activity.
            mSmallVideoPlayer.pausePlayer(mSmallVideoPlayer.isUserPause());
        }
    }

    public void onResume() {

        // The replay data for the current entry is checked again on every return to the
        // foreground.
        ICoreManagerBase.getCore(IMobileLiveReplayCore.class).checkReplayData(mCurrentReplayUrlInfo.programId,
                mCurrentReplayUrlInfo.cid, mCurrentReplayUrlInfo.sid, mCurrentReplayUrlInfo.absoluteStartTime,
                mCurrentReplayUrlInfo.replayProtocolType, mCurrentReplayUrlInfo.viewCount);
        // Playback resumes only if the user had not paused it, so a manual pause survives going to
        // the background.
        if (mSmallVideoPlayer != null && !mSmallVideoPlayer.isUserPause()) {
            mSmallVideoPlayer.resumePlayer();
        }
        if (mSmallVideoPlayer != null) {
            // The live audio is muted on each resume so only the replay sound plays.
            mSmallVideoPlayer.vodMuteLiveAudio(true);
        }


    }

    /**
     * The Activity is no longer visible
     */
    public void onStop() {
        // Only a positive position is stored, so a stop before playback has begun keeps any
        // earlier saved position.
        if (mSmallVideoPlayer != null&&mSmallVideoPlayer.getTime()>0){
            stopPlayTime=mSmallVideoPlayer.getTime();
        }
    }

    /**
     * Destroy SmallVideoPlayer
     */
    public void onDestory() {
        // Throwables are caught and logged so that teardown cannot crash the caller.
        try {
            if (mSmallVideoPlayer != null) {
                mSmallVideoPlayer.onDestroy();
            }
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }
    }

    public void onSaveInstanceState(Bundle outState) {

        // The list is cast to ArrayList because putParcelableArrayList needs that type. Only the
        // raw list, program id and image URL are saved, so the playlist position is not part of
        // the saved state.
        outState.putParcelableArrayList(PARAM_VIDEO_URL, (ArrayList) mReplayUrlList);
        outState.putString(PARAM_PROGAME_ID, mCurrentReplayUrlInfo.programId);
        outState.putString(PARAM_IMG_URL, mCurrentReplayUrlInfo.loadingBackgroundImgUrl);
    }

    /*****************************SDK PlayerCallback*************************************/

    @Override
    public void onVideoLoadStart() {
        // Loading counts as not playing for the core, and the loading spinner is shown until
        // onVideoLoadFinished or onVideoPlayPause.
        CoreFactory.getCore(IMobileLiveCore.class).replayPlayOrPause(false);
        if (mView != null) {
            mView.setVisibility(R.id.loading_container,View.VISIBLE);
        }
    }

    @Override
    public void onVideoLoadFinished() {
        if (mView != null) {
            mView.setVisibility(R.id.loading_container,View.GONE);
        }
    }

    @Override
    public void onVideoPlayerPosition(int l, int r, int t, int b) {

    }

    /**
     * Returns 0 when no player is set, so callers get a zero total length.
     */
    public long getLegth() {
        if (mSmallVideoPlayer != null)
            return mSmallVideoPlayer.getLength();
        else
            return 0;
    }

    @Override
    public void onVideoPlayStart() {

        // The length is divided by 1000 before it goes to the core, so a 95000 ms video is
        // reported as 95.
        CoreFactory.getCore(IMobileLiveCore.class).setReplayTotalTime(getLegth() / 1000);
        // A position saved by onStop is used once: the player seeks to it and the value is
        // cleared, so later starts begin normally.
        if (stopPlayTime > 0) {
            if (mSmallVideoPlayer != null) {
                mSmallVideoPlayer.seekTo(stopPlayTime);
            }

            MLog.info(TAG, "YYPlayer setTime  time=%d ", stopPlayTime);
            stopPlayTime = 0;
        }
        CoreFactory.getCore(IMobileLiveCore.class).replayPlayOrPause(true);
        RxBus.getDefault().post(new IMobileLiveReplayClient_onReplayPlaying_EventArgs((int) getLegth()));
    }

    @Override
    public void onTotalTime(int i) {

    }

    @Override
    public void onProgressUpdate(int i, int prerpare) {
        // The second callback argument replaces the saved position, so an onStop with a
        // non-positive player time keeps the last value reported here.
        stopPlayTime = prerpare;
        if (mSmallVideoPlayer != null)
            RxBus.getDefault().post(new IMobileLiveReplayClient_onReplayTimeChanged_EventArgs(mCurrentReplayUrlInfo.programId, (int) mSmallVideoPlayer.getTime(), cacheProgress));
    }


    @Override
    public void onBuffering() {

    }

    /**
     * Last buffered-progress value from the player, read only when the time-changed event is
     * posted.
     */
    int cacheProgress;

    @Override
    public void onCacheUpdate(int progress) {
        cacheProgress = progress;
    }

    @Override
    public void onVideoPlaying() {
        // Hiding the loading view waits until frames are actually playing, not just started.
        PluginBus.INSTANCE.get().post(new HideLoadingViewEvent());
        MLog.info(TAG, "[onVideoPlayStart] HideLoadingViewEvent");

        CoreFactory.getCore(IMobileLiveCore.class).replayPlayOrPause(true);
        RxBus.getDefault().post(new IMobileLiveReplayClient_onReplayPlaying_EventArgs((int) getLegth()));
    }

    @Override
    public void onVideoPlayPause() {
        MLog.info(TAG, "[onVideoPlayPause]");
        CoreFactory.getCore(IMobileLiveCore.class).replayPlayOrPause(false);
        RxBus.getDefault().post(new IMobileLiveReplayClient_onReplayPause_EventArgs());
        if (mView != null) {
            mView.setVisibility(R.id.loading_container,View.GONE);
        }
    }

    @Override
    public void onError(int errCode) {
        // Retry counts come from the player; with no player both stay 0, so 0 >= 0 and the
        // Activity is finished at once.
        CoreFactory.getCore(IMobileLiveCore.class).replayPlayOrPause(false);
        int retryPlayTimes = 0;
        int retryTime = 0;
        if (mSmallVideoPlayer != null) {
            retryPlayTimes = mSmallVideoPlayer.mRetryPlayTimes;
            retryTime = mSmallVideoPlayer.getRetryTime();
        }

        MLog.info(TAG, "[onError] retryPlayTimes=" + retryPlayTimes + ",retryTime=" + retryTime);
        if (retryPlayTimes >= retryTime) {

            // Error codes 0 to 9 get the network message; any other code, negative ones included,
            // gets the general playback message.
            if (errCode >= 0 && errCode <= 9) {
                // network error
                Toast.makeText(mContext, "网络异常，播放失败!", 1).show();
            } else {
                Toast.makeText(mContext, "视频播放异常!", 1).show();
            }
            MLog.info(TAG, "[onError] play error:finish activity");
            mContext.finish();
        } else {
            MLog.info(TAG, "[onError] play error: times=" + retryTime);
            if (mSmallVideoPlayer != null) {
                // Retries are still left, so playback is resumed in place and the Activity stays
                // open.
                mSmallVideoPlayer.resumePlayer();
            }
        }
    }

    @Override
    public void onRepeatlyPlayVideo(long beginHasPlayTimeMs) {

    }

    @Override
    public void onPlayEnd() {
        stopPlayTime = 0;

        RxBus.getDefault().post(new IMobileLiveReplayClient_onReplayNormalEnd_EventArgs());
        // The playlist is used up when the index has passed the last entry or was never parsed.
        // Without the "data_replay_uid" intent extra, nothing more happens and the Activity stays
        // open.
        if (mReplayUrlInfos == null || currentReplayUrlIndex >= mReplayUrlInfos.size()) {
            if (mContext.getIntent().hasExtra("data_replay_uid")) {
                ReplayLeaveInfo replayLeaveInfo = new ReplayLeaveInfo();
                replayLeaveInfo.setmAnchorUid(mContext.getIntent().getLongExtra("data_replay_uid", 0L))
                        .setmProgamId(mCurrentReplayUrlInfo.programId)
                        .setmPlayUrl(mCurrentReplayUrlInfo.mPlayUrl)
                        .setmMobileLiveTitle(ICoreManagerBase.getCore(IMobileLiveCore.class).getCurrentMobileLiveInfo().title)
                        .setmReplayTypeFrom(0)
                        .setmBgImgUrl(mCurrentReplayUrlInfo.loadingBackgroundImgUrl);

                AbsChannelControllerCore channelController = ICoreManagerBase.getCore(AbsChannelControllerCore.class);
                // The leave screen opens unless a channel controller takes it over; the Activity
                // finishes in both cases.
                if (channelController == null || !channelController.isInterceptToMobileLiveReplayLeaveActivity(mContext, replayLeaveInfo)) {
                    LiveNavigationUtils.toMobileLiveReplayLeaveActivity(mContext, replayLeaveInfo);
                }
                mContext.finish();
            }
        } else {
            // advance to the next entry
            mCurrentReplayUrlInfo = mReplayUrlInfos.get(currentReplayUrlIndex++);
            if (mCurrentReplayUrlInfo != null) {
                if (mCurrentReplayUrlInfo.isVRPlay) {
                    mView.updateVideoAreaClickListener();
                }
                PluginBus.INSTANCE.get().post(new ReplayVideoFragment_UpdateEventArgs());

                // The stream identifiers are passed only if cid, sid and start time are all
                // positive. Otherwise they are sent as 0 with a view count of -1.
                if (mCurrentReplayUrlInfo != null && mCurrentReplayUrlInfo.cid > 0 && mCurrentReplayUrlInfo.sid > 0 && mCurrentReplayUrlInfo.absoluteStartTime > 0) {
                    ICoreManagerBase.getCore(IMobileLiveReplayCore.class).initReplayData(mCurrentReplayUrlInfo.programId, mCurrentReplayUrlInfo.cid, mCurrentReplayUrlInfo.sid, mCurrentReplayUrlInfo.absoluteStartTime, mCurrentReplayUrlInfo.replayProtocolType, mCurrentReplayUrlInfo.viewCount);
                } else {
                    ICoreManagerBase.getCore(IMobileLiveReplayCore.class).initReplayData(mCurrentReplayUrlInfo.programId, 0, 0, 0, 0, -1);
                }


                // A new entry plays only if it has both a play URL and a program id. Otherwise the
                // data is set up but the old playback is left alone.
                if (mCurrentReplayUrlInfo != null && !FP.empty(mCurrentReplayUrlInfo.mPlayUrl) && !FP.empty(mCurrentReplayUrlInfo.programId)) {
                    if (mSmallVideoPlayer != null) {
                        mSmallVideoPlayer.stopPlayer();
                    }

                    // Stopping the old stream and clearing its replay info before play keeps the
                    // new entry from taking the old entry's state.
                    CoreFactory.getCore(IMobileLiveCore.class).cleanAllReplayInfo(mCurrentReplayUrlInfo.programId);

                    try {
                        CoreFactory.getCore(IMobileLiveCore.class).initLastTime();
                        // The position is cleared again so the new entry does not seek to the old
                        // entry's position on start.
                        stopPlayTime = 0;
                    } catch (Throwable throwable) {
                        MLog.error(TAG, throwable);
                    }

                    if (mSmallVideoPlayer != null && mCurrentReplayUrlInfo != null) {
                        mSmallVideoPlayer.play(mCurrentReplayUrlInfo);
                    }
                    MLog.info(TAG, "[onPlayEnd] playNext PlayInfo=" + mCurrentReplayUrlInfo);
                }

            } else {
                MLog.info(TAG, "mCurrentReplayUrlInfo == null");
            }
            MLog.info(TAG, "[onPlayEnd] getNext PlayInfo=" + mCurrentReplayUrlInfo);
        }
        // This runs on every branch, so the core sees playback stopped even while the next entry
        // is loading.
        CoreFactory.getCore(IMobileLiveCore.class).replayPlayOrPause(false);
        MLog.info(TAG, "[onPlayEnd] mCurrentReplayUrlInfo=" + mCurrentReplayUrlInfo);
    }

    @Override
    public void onPlayVideoSize(float width, float height) {
        // Width over height, e.g. 1280x720 gives 1.78. It is stored on the current entry as well
        // as used here for layout.
        widthHeightRatio = width / height;
        mCurrentReplayUrlInfo.mCurrentHeightWidthRatio = widthHeightRatio;
        if (mView != null) {
            setOrientationMode(mView.isLandScape());
        }
    }

    @Override
    public void onVideoPlayStop() {
        MLog.info(TAG, "[onVideoPlayStop]");
        CoreFactory.getCore(IMobileLiveCore.class).replayPlayOrPause(false);
    }

}
