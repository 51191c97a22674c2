/*
 * Plays back a recorded mobile live show inside a component template and manages its loading
 * screen, swipe-to-clear gestures and a watch-time statistic. Creation reads the replay id, uid,
 * URLs and type from the intent, builds the template, then requests the record list; the
 * main-thread response in onGetLiveSetRecord places a ReplayVideoFragment, hands it to the
 * ReplayControlComponentBehavior and seeds IMobileLiveReplayCore with channel data. Horizontal
 * swipes on the SwipeDetectorView move the channel_template layout and share a clear-screen flag
 * with ITouchCore, while a restore button brings the elements back. Bus events from the video and
 * control fragments hide the loading overlay, toggle the progress layout or clear the template.
 * Destruction clears the template once, disposes the pending request and reports how long the
 * replay was watched.
 */
package com.yy.mobile.ui.mobilelive;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsMaker;
import com.duowan.mobile.entlive.ComponentsFactoryIpml_pluginunionlive;
import com.unionyy.mobile.spdt.annotation.SpdtSkin;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.imageloader.transform.YYBitmapTransformation;
import com.yy.mobile.imageloader.transform.YYBlurBitmapTransformation;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onShowScreenElementsView_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onGetLiveSetRecord_EventArgs;
import com.yy.mobile.plugin.main.events.IPublicChatBroadcastClient_onTouchPublicChat_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.mobilelive.replay.ReplayControlComponentBehavior;
import com.yy.mobile.ui.mobilelive.replay.bean.event.HideLoadingViewEvent;
import com.yy.mobile.ui.mobilelive.replay.bean.event.ReplayControlFragment_onClickClose_EventArgs;
import com.yy.mobile.ui.mobilelive.replay.bean.event.ReplayVideoFragment_UpdateEventArgs;
import com.yy.mobile.ui.mobilelive.replay.bean.event.ReplayVideoFragment_VideoAreaClick_EventArgs;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainer;
import com.yy.mobile.ui.plugincenter.PluginPropertyFactory;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.ui.widget.TouchInterceptRelativeLayout;
import com.yy.mobile.ui.widget.swipeloadingview.OnSwipeListener;
import com.yy.mobile.ui.widget.swipeloadingview.SwipeDetectorView;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.ent.DefaultEntRetryPolicy;
import com.yymobile.core.mobilelive.IMobileLiveReplayCore;
import com.yymobile.core.mobilelive.MobileLiveProtocol;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.uicore.ITouchCore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

@SpdtSkin
public class MobileLiveReplayActivity extends BaseReplayActivity implements OnSwipeListener, View.OnClickListener, ReplayControlFragment.ReplayControlFragmentEvents {
    private static final String TAG = "MobileLiveReplayActivity";

    /**
     * Intent extra key for the replay type; initData reads it with a default of 0 and pushes the
     * value into IMobileLiveReplayCore.
     */
    public static final String DATA_REPLAY_TYPE = "data_replay_type";

    /**
     * Set again on the replay core after initReplayData in onGetLiveSetRecord, on both the parsed
     * and the default branch.
     */
    private int mReplayType = 0;

    /**
     * An empty id or a uid of zero or less makes initData finish the activity before any template
     * or request is created.
     */
    protected String mReplayId;
    protected long mUid;
    private String mPlayUrl;
    /**
     * Preferred over the first record's imageUrl when it is non-empty.
     */
    private String mImgUrl;

    private RecycleImageView ivBackground;
    /**
     * Stays 0 when onCreate returns early, which makes onDestroy skip the statistic.
     */
    private long mIhiidoWatchReplayStartTime = 0; //观看回放开始时间，用于统计
    private IComponentRoot mCurrentTemplate;
    private RelativeLayout mRlLoadLiveStreamLayout;
    private SwipeDetectorView mSwipeDetectorView;
    private ImageView imgShowScreenElements;
    private int mOrientation;
    /**
     * True only when configSwipeDetectorView found a clear-screen state already set in ITouchCore
     * and reset it; onDestroy then writes false to the core again.
     */
    private boolean mHideSwipe = false;
    /**
     * Set true by a direction-2 landscape swipe and false by direction 0 or by restoring screen
     * elements; while true, onTouchPublicChat does not toggle the progress layout.
     */
    private boolean ismHideSwipe = false;
    /**
     * Makes clearCurrentTemplate run at most once per intent; initData resets it to false.
     */
    private boolean mHasClearCurrentTemplate;
    private ComponentsMaker mComponentsMaker;

    ReplayVideoFragment mVideoFragment;

    private ObjectAnimator animator;

    /**
     * Subscription of the latest record request; it is disposed before a new request and in
     * onDestroy.
     */
    private Disposable disposable;

    private EventBinder mMobileLiveReplayActivitySniperEventBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on for the whole time the replay is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // When the SDK failed to initialise, no views, template or request are set up, and every
        // later handler that touches them checks for null or is not reached.
        if (!sdkInitStatus.get()) {
            return;
        }

        mIhiidoWatchReplayStartTime = System.currentTimeMillis();
        getWindow().setBackgroundDrawable(null);
        // Must exist before initData, because initTemplate hands it to the ComponentRoot.
        mComponentsMaker = new ComponentsMaker(new ComponentsFactoryIpml_pluginunionlive());
        mSwipeDetectorView = findViewById(R.id.swipe_loading);
        // May call finish(); otherwise it starts the record request, whose result is delivered on
        // the main thread after onCreate has returned.
        initData();
        imgShowScreenElements = findViewById(R.id.img_show_screen_elements);
        imgShowScreenElements.setOnClickListener(this);

        //初始化加载布局
        mRlLoadLiveStreamLayout = findViewById(R.id.rl_load_live_stream);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "mRlLoadLiveStreamLayout = " + mRlLoadLiveStreamLayout.toString());
        }

        // Needs mRlLoadLiveStreamLayout, so it runs only after the lookup above.
        setupGradientBackground();

        initSwipeDetectorView();
    }

    private void initPluginProperty() {
        PluginPropertyFactory.getInstance().initDefault();
    }

    /**
     * Plugin properties are reset to defaults before the ComponentRoot is built; the
     * ReplayContainer is bound to channel_template, and the stored root is what later handlers
     * query for ReplayControlComponentBehavior.
     */
    private void initTemplate() {
        initPluginProperty();

        IComponentRoot template = new ComponentRoot(this, mComponentsMaker);

        template.applyContainer(R.id.channel_template, new ReplayContainer());

        mCurrentTemplate = template;
    }

    /*
    * 设置渐变色
    * */
    private void setupGradientBackground() {
        int[] colors = {0xff555555, 0xff1a1a1a};//分别为开始颜色，结束颜色
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);//径向渐变
        float gradientRadius = ImageConfig.fullImageConfig().getImagePrecision().getWidth();//获取屏幕的宽度
        gradientDrawable.setGradientRadius(gradientRadius);//当前设置为宽度
        //设置背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mRlLoadLiveStreamLayout.setBackground(gradientDrawable);
        } else {
            mRlLoadLiveStreamLayout.setBackgroundDrawable(gradientDrawable);
        }
    }

    /**
     * Runs from both onCreate and onNewIntent and always reads the current getIntent(); a valid id
     * and uid lead to a new template, a close handler on the loading layout, and a record request.
     */
    public void initData() {
        mHasClearCurrentTemplate = false;
        Intent intent = getIntent();
        if (intent != null) {
            mReplayId = getIntent().getStringExtra("data_replay_id");
            mPlayUrl = getIntent().getStringExtra("data_replay_url");
            mImgUrl = getIntent().getStringExtra("data_replay_imgurl");
            mUid = getIntent().getLongExtra("data_replay_uid", 0);
            mReplayType = getIntent().getIntExtra(DATA_REPLAY_TYPE, 0);
            // The type reaches the core even when validation below fails and the activity
            // finishes.
            ICoreManagerBase.getCore(IMobileLiveReplayCore.class).setReplayType(mReplayType);
            MLog.info(TAG, "MobileLiveReplayActivity mReplayId=" + mReplayId + " uid=" + mUid + " mPlayUrl=" + mPlayUrl + " mImgUrl=" + mImgUrl + " , mReplayType = " + mReplayType);
            // For example, an id of "" or a uid of 0 finishes the activity right away.
            if ((mReplayId == null || mReplayId.length() <= 0) || mUid <= 0) {
                finish();
            } else {
                initTemplate();
                //点击关闭直播回放
                findViewById(R.id.btn_leave_mobile_live_loading).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                //请求数据录播回放
                queryLiveSetRecord(mReplayId);
            }
        } else {
            finish();
        }
    }

    /**
     * 请求录播数据
     * @param replayId 回放id
     */
    protected void queryLiveSetRecord(String replayId) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "网络不给力", 0).show();
            return;
        }

        MobileLiveProtocol.QueryLiveSetRecordReq req = new MobileLiveProtocol.QueryLiveSetRecordReq();
        req.programId = replayId;

        // Disposing the earlier subscription keeps a stale response from a previous intent from
        // reaching onGetLiveSetRecord.
        if (disposable != null) {
            disposable.dispose();
        }

        // The response is observed on the main thread because the handler toasts, finishes and
        // commits fragments.
        disposable = ICoreManagerBase.getEntCore().sendAsFlowable(MobileLiveProtocol.QueryLiveSetRecordRsp.class,
                req, new DefaultEntRetryPolicy(5000, 0, 0.5F, false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MobileLiveProtocol.QueryLiveSetRecordRsp>() {
                    @Override
                    public void accept(MobileLiveProtocol.QueryLiveSetRecordRsp queryLiveSetRecordRsp) throws Exception {
                        // A successful response forwards its result code and record list
                        // unchanged.
                        onGetLiveSetRecord(new IMobileLiveClient_onGetLiveSetRecord_EventArgs(queryLiveSetRecordRsp.result.intValue(), queryLiveSetRecordRsp.recordlist));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error is mapped to result -1, which onGetLiveSetRecord treats as a
                        // network failure: toast, then finish.
                        onGetLiveSetRecord(new IMobileLiveClient_onGetLiveSetRecord_EventArgs(-1, null));
                    }
                });
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!sdkInitStatus.get()) {
            return;
        }
        // initData reads getIntent(), so the new intent has to be stored first or the old extras
        // would be used.
        setIntent(intent);
        initData();
    }

    /**
     * Returns 0 when the activity is no longer valid, so the swipe thresholds become 0 and 100.
     */
    private int getScreenWidth() {
        int width = 0;
        if (checkActivityValid()) {
            width = ResolutionUtils.getScreenWidth(this);
        }
        return width;
    }

    /**
     * Registers this activity for swipe callbacks and makes channel_template the view the detector
     * moves; a pending clear-screen state in ITouchCore is used up here and remembered in
     * mHideSwipe.
     */
    public void configSwipeDetectorView() {
        if (mSwipeDetectorView != null) {
            // 左右滑动事件
            mSwipeDetectorView.setOnSwipeListener(this);
            TouchInterceptRelativeLayout dimissLayout = findViewById(R.id.channel_template);
            if (dimissLayout != null) {
                // 滑动关联布局
                if (ICoreManagerBase.getCore(ITouchCore.class).getClearScreenSate()) {
                    mHideSwipe = true;
                    ICoreManagerBase.getCore(ITouchCore.class).setClearScreenSate(false);
                }
                mSwipeDetectorView.setmTranslateView(dimissLayout);
            }
        }
    }

    public void initSwipeDetectorView() {
        // 滑动交互模式
        mSwipeDetectorView.setWorkingMode(2);
        //滑动左右最小，最大阀值
        mSwipeDetectorView.setMinimumLandScapeThreshold(getScreenWidth() / 10);
        mSwipeDetectorView.setMaximumLandScapeThreshold(getScreenWidth() + 100);
        // Landscape allows swipes down to the full screen height and sets the top limit to a
        // quarter of this height; portrait subtracts the interactive expand height from the screen
        // height and uses a third. For a height of 1920, an expand height of 500 and this value of
        // 300, portrait gives a bottom of 1420 and a top of 100.
        int mTopLimitSwipeHeight = getResources().getDimensionPixelSize(
                R.dimen.basic_func_program_info_height);
        mOrientation = getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            mSwipeDetectorView
                    .setBottomLimitSwipeHeight(ResolutionUtils.getScreenHeight(this));
            mSwipeDetectorView.setTopLimitSwipeHeight(mTopLimitSwipeHeight / 4);
        } else {
            //竖屏
            int mBottomLimitSwipeHeight = ResolutionUtils.getScreenHeight(this)
                    - getResources().getDimensionPixelSize(
                    R.dimen.basic_interactive_expand_height);
            mSwipeDetectorView
                    .setBottomLimitSwipeHeight(mBottomLimitSwipeHeight);
            mSwipeDetectorView.setTopLimitSwipeHeight(mTopLimitSwipeHeight / 3);
        }
        configSwipeDetectorView();
    }

    @Override
    public void onSwipeStart(int direction) {
        // Only directions 1 and 3 release touch interception on the template layout; other
        // directions leave it as it is.
        if (direction == 1
                || direction == 3) {
            TouchInterceptRelativeLayout dimissLayout = findViewById(R.id.channel_template);
            if (dimissLayout != null) {
                dimissLayout.setInterceptTouch(false);
            }

        }
    }

    @Override
    public void onSwiping(float swipePercent, int direction) {

    }

    @Override
    public void onPostSwipe(int direction) {

    }

    @Override
    public void onSwipeFinished(int direction) {

    }

    @Override
    public void onSwipeCanceled(int direction) {

    }

    @Override
    public void onSwipeLandScape(int direction) {
        // Interception is always released; direction 0 hides the restore button and sets the
        // shared clear-screen state to true, and direction 2 shows the button, sets ismHideSwipe
        // and sets the state to false.
        TouchInterceptRelativeLayout dimissLayout = findViewById(R.id.channel_template);
        if (dimissLayout != null) {
            dimissLayout.setInterceptTouch(false);
            if (direction == 0) {
                hideImgShowScreenElements();
                ismHideSwipe = false;
                ICoreManagerBase.getCore(ITouchCore.class).setClearScreenSate(true);
            }
            if (direction == 2) {
                ismHideSwipe = true;
                showImgShowScreenElements();
                ICoreManagerBase.getCore(ITouchCore.class).setClearScreenSate(false);
            }
        }
    }

    /**
     * Called from ReplayControlFragment so it can switch touch interception on the template layout
     * on or off.
     */
    @Override
    public void setSwipeIntercetpTouch(boolean isIntercept) {
        TouchInterceptRelativeLayout dimissLayout = findViewById(R.id.channel_template);
        if (dimissLayout != null) {
            dimissLayout.setInterceptTouch(isIntercept);
        }
    }

    @Override
    public void onSwipeDistance(float distance) {

    }


    private void showImgShowScreenElements() {
        if (imgShowScreenElements != null) {
            imgShowScreenElements.setVisibility(View.VISIBLE);

        }
    }

    private void hideImgShowScreenElements() {
        if (imgShowScreenElements != null) {
            imgShowScreenElements.setVisibility(View.GONE);
        }
    }


    /**
     * Slides the template layout back from one screen width to 0 over 400 ms, setting the detector
     * position to 0 before the animation and -1 after it; clearing ismHideSwipe lets taps toggle
     * the progress layout again.
     */
    @BusEvent(sync = true)
    public void onShowScreenElementsView(IBasicFunctionClient_onShowScreenElementsView_EventArgs busEventArgs) {
        TouchInterceptRelativeLayout dimissLayout = findViewById(R.id.channel_template);
        if (dimissLayout != null) {
            if (mSwipeDetectorView != null) {
                mSwipeDetectorView.setCurrentPosition(0);
            }
            ObjectAnimator colorFadeAnim = ObjectAnimator.ofFloat(dimissLayout, "translationX", ResolutionUtils.getScreenWidth(this), 0);
            colorFadeAnim.setDuration(400);
            colorFadeAnim.start();
            dimissLayout.setInterceptTouch(false);
        }

        if (mSwipeDetectorView != null) {
            mSwipeDetectorView.setCurrentPosition(-1);
        }
        ismHideSwipe = false;

    }

    @Override
    public void onClick(View v) {
        // Asks the basic function core to show the screen elements and hides the restore button,
        // since its job is done.
        if (v == imgShowScreenElements) {
            ICoreManagerBase.getCore(IBasicFunctionCore.class).showScreenElementsView();
            hideImgShowScreenElements();
        }
    }

    /**
     * A tap on the video area toggles the progress layout, subject to the checks in
     * onTouchPublicChat.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void receiveVideoAreaClickEventArgs(ReplayVideoFragment_VideoAreaClick_EventArgs event) {

        onTouchPublicChat();
    }
    /**
     * Swiping is enabled only once the video fragment posts this update; from then on, taps on the
     * detector also toggle the progress layout.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void receiveUpdateEventArgs(ReplayVideoFragment_UpdateEventArgs event) {

        if (mSwipeDetectorView != null) {
            mSwipeDetectorView.setEnableSwipe(true);
            mSwipeDetectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTouchPublicChat();
                }
            });
        }
    }

    /**
     * Fades out the loading overlay and tells the control behavior to show its progress display.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void receiveHideLoadingViewEventArgs(HideLoadingViewEvent event) {
        MLog.info(TAG, "[receiveHideLoadingViewEventArgs]");
        hideLodingView();

        if (mCurrentTemplate.getComponentBehavior(ReplayControlComponentBehavior.class) != null) {
            mCurrentTemplate.getComponentBehavior(ReplayControlComponentBehavior.class).updateProgressShowStatus(true);
        }
    }

    /**
     * Does nothing when the overlay is already GONE; otherwise it fades alpha from 1 to 0 over 500
     * ms and sets the view to GONE when the animation ends.
     */
    private void hideLodingView() {
        if (mRlLoadLiveStreamLayout.getVisibility() != View.GONE) {

            animator = ObjectAnimator.ofFloat(mRlLoadLiveStreamLayout, "alpha", 1f, 0f);
            animator.setDuration(500);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    mRlLoadLiveStreamLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    /**
     * Both close routes, this bus event and onClickClose, go through clearCurrentTemplate, so the
     * template is cleared only once.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void receiveClickCloseEventArgs(ReplayControlFragment_onClickClose_EventArgs evt) {

        clearCurrentTemplate();
    }

    @BusEvent(sync = true)
    public void onTouchPublicChat(IPublicChatBroadcastClient_onTouchPublicChat_EventArgs busEventArgs) {
        onTouchPublicChat();
    }

    /**
     * Toggles the control behavior's progress layout only while a template exists and ismHideSwipe
     * is false.
     */
    public void onTouchPublicChat() {
        if (mCurrentTemplate != null && !ismHideSwipe) {
            if (mCurrentTemplate.getComponentBehavior(ReplayControlComponentBehavior.class) != null) {
                mCurrentTemplate.getComponentBehavior(ReplayControlComponentBehavior.class).changProgressLayoutVisibility();
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "IPublicChatBroadcastClient:onTouchPublicChat ");
            }
        }
    }

    /**
     * Returns false and leaves the activity open when it is not in the foreground; a non-zero
     * result or an empty list shows a toast and finishes. Otherwise it loads the background,
     * places the video fragment and seeds the replay core from the first record, then returns
     * true.
     */
    public Boolean onGetLiveSetRecord(IMobileLiveClient_onGetLiveSetRecord_EventArgs arg) {
        int result = arg.getResult();
        List<Map<String, String>> data = arg.getData();
        MLog.info(TAG, "onGetLiveSetRecord result=" + result + " data=" + data);
        if (isForeground() == false) {
            MLog.info(TAG, "onGetLiveSetRecord isForeground = false");
            return false;
        }
        if (result != 0) {
            SingleToastUtil.showToast("网络不给力");
            finish();
            return false;
        }

        if (data == null || data.size() <= 0) {
            //空数据
            SingleToastUtil.showToast("该视频已删除");
            finish();
            return false;
        }


        String imgUrl = null;
        // The intent's image URL wins; otherwise the first record's "imageUrl" is used, and it may
        // be null.
        if ((mImgUrl != null) && (mImgUrl.length() > 0)) {
            imgUrl = mImgUrl;
        } else {
            imgUrl = data.get(0).get("imageUrl");
        }

        if ((imgUrl != null) && (imgUrl.length() > 0) && (ivBackground != null)) {
            // Loads the image blurred with a radius of 20 into the background view.
            ImageLoader.Builder.obtain(ivBackground, imgUrl)
                    .setTransform(new YYBitmapTransformation[]{new YYBlurBitmapTransformation(20)})
                    .load();
        }

        FragmentTransaction ftmedia = getSupportFragmentManager().beginTransaction();
        mVideoFragment = ReplayVideoFragment.newInstance(data, imgUrl, mReplayId);
        ftmedia.replace(R.id.basic_replay_video_component,
                mVideoFragment, "mobile_replay_video_component");
        // Allowing state loss lets the commit go through when the asynchronous response arrives
        // after the activity state has been saved.
        ftmedia.commitAllowingStateLoss();
        // Runs the replace right away so the fragment is attached before it becomes the control
        // behavior's play proxy below.
        getSupportFragmentManager().executePendingTransactions();

        if (mCurrentTemplate.getComponentBehavior(ReplayControlComponentBehavior.class) != null) {
            mCurrentTemplate.getComponentBehavior(ReplayControlComponentBehavior.class).setVideoPlayComponentProxy(mVideoFragment);
        }


        // Channel data is read only when the first record has all of cid, sid and t_begin;
        // Long.valueOf throws NumberFormatException on a non-numeric value.
        if (data.size()!=0&&(data.get(0).containsKey("cid")) &&
                (data.get(0).containsKey("sid")) &&
                (data.get(0).containsKey("t_begin"))) {
            long tid = Long.valueOf((data.get(0).get("cid")));
            long sid = Long.valueOf((data.get(0).get("sid")));
            long startTime = Long.valueOf((data.get(0).get("t_begin")));

            // Defaults to 0 when the record has no flowflag.
            int protocolType = 0;//协议类型
            if (data.get(0).containsKey("flowflag")) {
                protocolType = Integer.valueOf(data.get(0).get("flowflag"));
            }

            // For example, an ex_viewer of "120" and an ex_record_viewer of "30" give 150; if
            // either key is missing the count stays -1.
            long viewerCount = -1;//ex_viewer + ex_record_viewer
            if (data.get(0).containsKey("ex_viewer") &&
                    data.get(0).containsKey("ex_record_viewer")) {
                viewerCount = Long.valueOf(data.get(0).get("ex_viewer")) +
                        Long.valueOf(data.get(0).get("ex_record_viewer"));
            }

            ICoreManagerBase.getCore(IMobileLiveReplayCore.class).initReplayData(mReplayId, tid, sid, startTime, protocolType, viewerCount);
            ICoreManagerBase.getCore(IMobileLiveReplayCore.class).setReplayType(mReplayType);

        } else {
            //默认值
            ICoreManagerBase.getCore(IMobileLiveReplayCore.class).initReplayData(mReplayId, 0, 0, 0, 0, -1);
            ICoreManagerBase.getCore(IMobileLiveReplayCore.class).setReplayType(mReplayType);
        }

        return true;
    }

    @Override
    public void onClickClose() {
        clearCurrentTemplate();
    }

    /**
     * The flag keeps the template from being cleared twice when both a close event and onDestroy
     * arrive.
     */
    private void clearCurrentTemplate() {
        MLog.info(TAG, "clearCurrentTemplate, mCurrentTemplate is null:%b, mHasClearCurrentTemplate:%b", mCurrentTemplate == null, mHasClearCurrentTemplate);
        if (mCurrentTemplate != null && !mHasClearCurrentTemplate) {
            mCurrentTemplate.clear();
            mHasClearCurrentTemplate = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 恢复清屏状态
        if (mHideSwipe) {
            mHideSwipe = false;
            ICoreManagerBase.getCore(ITouchCore.class).setClearScreenSate(false);
        }

        clearCurrentTemplate();

        if (disposable != null) {
            disposable.dispose();
        }

        // 回放统计
        long ihiidoWatchReplayEndTime = System.currentTimeMillis();
        if (mIhiidoWatchReplayStartTime > 0 && ihiidoWatchReplayEndTime > mIhiidoWatchReplayStartTime) {
            if (ICoreManagerBase.getCore(IHiidoStatisticCore.class) != null) {
                Property property = new Property();
                property.putString("key1", mReplayId);
                property.putString("key2", mIhiidoWatchReplayStartTime / 1000 + "");
                property.putString("key3", ihiidoWatchReplayEndTime / 1000 + "");

                // The entry path is added only when the launching intent carried it.
                if (getIntent().hasExtra("to_mobile_live_replay_path")) {
                    int path = getIntent().getIntExtra("to_mobile_live_replay_path", 0);
                    property.putString("key4", path + "");
                }

                property.putString("key5", String.valueOf(mUid));
                ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                        "50403", "0001", property);
            }
        }

        // Dropping the template makes later onTouchPublicChat calls do nothing.
        mCurrentTemplate = null;

        // The detector is torn down and set to null; the other handlers check for null before
        // using it.
        if (mSwipeDetectorView != null) {
            mSwipeDetectorView.onDestroyView();
            mSwipeDetectorView = null;
        }

    }

    protected boolean handleStatusBar() {
        return true;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mMobileLiveReplayActivitySniperEventBinder == null) {
            mMobileLiveReplayActivitySniperEventBinder = new MobileLiveReplayActivity$$EventBinder();
        }
        mMobileLiveReplayActivitySniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mMobileLiveReplayActivitySniperEventBinder != null) {
            mMobileLiveReplayActivitySniperEventBinder.unBindEvent();
        }
    }
}
