/*
 * Hosts the audience video area. onCreateView inflates the layout, chooses an anchor-mode video
 * controller when mic linking is open and an audience controller otherwise, and creates the
 * loading, mic-card and second-video user-info controllers. Bus events swap the video controller
 * when a power user opens the mic or a channel slide changes the mic state, update the loading
 * snapshot, and toggle video against audio mode. Lifecycle calls are passed to the current
 * controller, and onDestroyView releases every helper and unbinds the events. onCreateView reads
 * both injected fields, so their values must be in place before it runs.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.entlive.events.IChannelLinkClient_onPowerUserOpenMic_EventArgs;
import com.duowan.mobile.entlive.events.SlideChannelEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.AudienceVideoEnableManager;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard.MicCardController;
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceVideoLoadingController;
import com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser.MixLayoutParsersFactory;
import com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.OriginLayoutParsersFactory;
import com.yy.mobile.ui.meidabasicvideoview.compat.video.AnchorModeVideoViewController;
import com.yy.mobile.ui.meidabasicvideoview.compat.video.AudienceVideoViewController;
import com.yy.mobile.ui.meidabasicvideoview.compat.video.IVideoViewController;
import com.yy.mobile.ui.programinfo.ISecondVideoInfoFactory;
import com.yy.mobile.ui.programinfo.ISecondVideoUserInfoController;
import com.yy.mobile.ui.programinfo.SecondVideoUserInfoController;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.flowmanagement.compatiblecore.audience.TimeCostStatistics;

/**
 * 观众视频组件
 * 连麦时使用主播模式的视频控制器, 否则使用观众视频控制器
 */
public class AudienceVideoViewFragment extends Component {
    private static final String TAG = "AudienceVideoViewFragment";
    protected View mRootView;
    /**
     * Replaced by onSwitchToAnchorMode and onSlideChannel, so a reference taken from
     * getVideoViewController can go stale.
     */
    protected IVideoViewController mVideoViewController;
    protected ViewGroup mVideoParent;
    /**
     * Can be swapped through setLoadingController.
     */
    private AudienceVideoLoadingController mLoadingController;

    /**
     * Snapshot URL shown while video loads; it comes from the arguments and is replaced on each
     * channel slide.
     */
    @Autowired(name = "channel_screenshot_url")
    public String loadingSnapshot;
    private MicCardController mMicCardController;
    /**
     * 第二路视频控制器工厂的ARouter路径
     */
    @Autowired(name = "channel_second_video_controller")
    String secondVideoControllerSchema = "/SecondVideo/UserInfo/Default";
    private ISecondVideoUserInfoController mSecondVideoUserInfoController;

    public static AudienceVideoViewFragment newInstance() {
        return new AudienceVideoViewFragment();
    }

    public AudienceVideoViewFragment() {
       MLog.info(TAG, "AudienceVideoViewFragment constructor called, this: %s", this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Relies on onCreateView having run, since both controllers are assigned only there.
        mVideoViewController.switchOrientation(newConfig.orientation);
        mMicCardController.onOrientationChange(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MLog.info(TAG, "onCreateView called, this: %s", this);
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_audience_videoview, container, false);
        // The container must be found before the video controller is built into it.
        mVideoParent = mRootView.findViewById(R.id.fl_audience_video_container);
        mVideoViewController = createVideoViewController(mVideoParent);
        // The loading controller reads mRootView and loadingSnapshot, so it must come after
        // inflation.
        mLoadingController = createVideoLoadingController();
        mMicCardController = new MicCardController(mRootView);
        initSecondVideoController();
        checkAudioMode();
        return mRootView;
    }

    private void initSecondVideoController() {
        // If the route resolves to anything other than an ISecondVideoInfoFactory, including null,
        // the default SecondVideoUserInfoController is used.
        Object service = ARouter.getInstance().build(secondVideoControllerSchema).navigation();
        if (service instanceof ISecondVideoInfoFactory) {
            mSecondVideoUserInfoController = ((ISecondVideoInfoFactory) service).createSecondVideoController(getChildFragmentManager());
        } else {
            mSecondVideoUserInfoController = new SecondVideoUserInfoController(getChildFragmentManager());
        }
    }

    private void checkAudioMode() {
        boolean videoEnable = AudienceVideoEnableManager.getInstance().isVideoEnable();
        // Only the disabled state is broadcast; when video is enabled, nothing is posted.
        if (!videoEnable) {
            MLog.info(TAG, "notifyAudioMode on component created");
            RxBus.getDefault().post(new IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs(false));
        }
    }

    protected IVideoViewController createVideoViewController(ViewGroup parent) {
        boolean hasOpenMic = ICoreManagerBase.getChannelLinkCore().isOpenMic();
        MLog.info(TAG, "createVideoViewController called with: hasOpenMic = [" + hasOpenMic + "]");
        IVideoViewController videoViewController;
        // An open mic selects the anchor-mode controller with the origin layout parsers; otherwise
        // the audience controller uses the mix layout parsers.
        if (hasOpenMic) {
            videoViewController = new AnchorModeVideoViewController(parent, getOrientation(), OriginLayoutParsersFactory.getOldTemplateLayoutParsers());
        } else {
            videoViewController = new AudienceVideoViewController(parent,MixLayoutParsersFactory.getOldTemplateParsers());
        }
        return videoViewController;
    }

    protected AudienceVideoLoadingController createVideoLoadingController() {
        return new AudienceVideoLoadingController(mRootView, loadingSnapshot);
    }

    @BusEvent(sync = true)
    public void onSwitchToAnchorMode(IChannelLinkClient_onPowerUserOpenMic_EventArgs eventArgs) {
        MLog.info(TAG, "onSwitchToAnchorMode called");
        // An anchor-mode controller is kept as it is, so its video is not torn down.
        if (mVideoViewController instanceof AnchorModeVideoViewController) {
            MLog.info(TAG, "onSwitchToAnchorMode called, current video controller is in anchor mode, do nothing");
        } else {
            MLog.info(TAG, "onSwitchToAnchorMode called, switch to anchor mode");
            // The old video view is removed before a new controller is built into the same parent.
            mVideoViewController.removeVideoView();
            int orientation = getOrientation();
            mVideoViewController = new AnchorModeVideoViewController(mVideoParent, orientation, OriginLayoutParsersFactory.getOldTemplateLayoutParsers());
        }
    }

    @BusEvent
    public void onSlideChannel(SlideChannelEvent event) {
        if (needToRecreateVideoViewController()) {
            MLog.info(TAG, "onChannelSlide\uff0c recreate video view controller");
            if (mVideoViewController != null) {
                mVideoViewController.removeVideoView();
            }
            mVideoViewController = createVideoViewController(mVideoParent);
        }
        // The snapshot is updated on every slide, whether or not the controller was recreated.
        loadingSnapshot = event.getThumb();
        mLoadingController.updateSnapshot(loadingSnapshot);
    }

    private boolean needToRecreateVideoViewController() {
        boolean hasOpenMic = ICoreManagerBase.getChannelLinkCore().isOpenMic();
        // Recreates when mic state and controller type disagree: an open mic with a non-anchor
        // controller, or a closed mic with a non-audience controller. A null controller fails both
        // instanceof checks, so it also gives true.
        boolean needToReCreate = (hasOpenMic && !(mVideoViewController instanceof AnchorModeVideoViewController)) ||
                (!hasOpenMic && !(mVideoViewController instanceof AudienceVideoViewController));
        MLog.info(TAG, "needToRecreateVideoViewController called, " +
                "needToReCreate: %b, hasOpenMic: %b, mVideoViewController: %s", needToReCreate, hasOpenMic, mVideoViewController);
        return needToReCreate;
    }


    protected int getOrientation() {
        return this.getResources().getConfiguration().orientation;
    }

    @BusEvent
    public void onVideoAudioModeSwitch(IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs eventArgs) {
        MLog.info(TAG, "onVideoAudioModeSwitch called with: eventArgs = [" + eventArgs + "]");
        if (mVideoViewController != null) {
            // isVideoEnable comes from the event, so the same handler serves both the audio-mode
            // switch and its reversal.
            mVideoViewController.setVideoEnable(eventArgs.isVideoEnable);
        }
    }

    @Override
    public void onStop() {
        MLog.info(TAG, "onStop called, this: %s", this);
        super.onStop();
        mVideoViewController.onStop();
    }

    @Override
    public void onResume() {
        MLog.info(TAG, "onResume called, this: %s", this);
        super.onResume();
        // A timing task starts on every resume.
        TimeCostStatistics.Companion.startTask("loadVideoComponentTimeCost");
        mVideoViewController.onResume();
    }

    @Override
    public void onDestroyView() {
        MLog.info(TAG, "onDestroyView called, this: %s", this);
        super.onDestroyView();
        // Every helper is released before the event binder is unbound.
        mVideoViewController.release();
        mLoadingController.release();
        mSecondVideoUserInfoController.release();
        mMicCardController.release();
        if (mAudienceVideoViewFragmentSniperEventBinder != null) {
            mAudienceVideoViewFragmentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void hideMicCard() {
        if (mMicCardController != null) {
            mMicCardController.hideRootView();
        }
    }

    public void setLoadingDrawable(Drawable drawable) {
        // Valid only after onCreateView, which creates mLoadingController.
        mLoadingController.updateLoadingDrawable(drawable);
    }

    public void setLoadingController(AudienceVideoLoadingController loadingController) {
        // The new controller inherits the current snapshot and drawable before the old one is
        // released, so what is shown carries over.
        loadingController.updateSnapshot(loadingSnapshot);
        loadingController.updateLoadingDrawable(mLoadingController.getLoadingDrawable());
        mLoadingController.release();
        mLoadingController = loadingController;
    }

    public View getRootView() {
        return mRootView;
    }

    public IVideoViewController getVideoViewController() {
        return mVideoViewController;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once and reused when the view is recreated; it binds on each
        // onViewCreated and unbinds in onDestroyView.
        if (mAudienceVideoViewFragmentSniperEventBinder == null) {
            mAudienceVideoViewFragmentSniperEventBinder = new AudienceVideoViewFragment$$EventBinder();
        }
        mAudienceVideoViewFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

    private EventBinder mAudienceVideoViewFragmentSniperEventBinder;
}
