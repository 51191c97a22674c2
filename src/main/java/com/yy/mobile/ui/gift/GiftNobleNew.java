/*
 * Builds and refreshes the noble strip inside the gift panel's task container, choosing between a
 * trial-noble banner, a noble level-and-progress view, a commoner layout and a "not noble" prompt.
 * init inflates the layout into the task view, caches the child views, creates the first-recharge,
 * scene and commoner helpers, and then calls initnoble to pick the state. Bus events for gift
 * show, honour change and growth-card replies call initnoble again or update only the progress
 * bar. The shared static channel property carries the top channel id into statistics calls. The
 * click listeners route to noble web pages or login, and the turntable holder handles the
 * daily-draw banner and its help popup.
 */
package com.yy.mobile.ui.gift;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.VIVO;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNobelGrowupCardRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNobleHonourChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIHide_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIShow_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideGiftComponentImmediately_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_closeActWindow_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.firstrecharge.FirstRechargeBanner;
import com.yy.mobile.ui.gift.core.IGiftUICore;
import com.yy.mobile.ui.streamlight.EntIdentityIconSet;
import com.yy.mobile.ui.turntable.TurnTableController;
import com.yy.mobile.ui.turntable.TurnTableLoading;
import com.yy.mobile.ui.turntable.guide.TurnTableGuideControl;
import com.yy.mobile.ui.utils.CommonWebPopupComponent;
import com.yy.mobile.ui.widget.TextSeekBar;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.mobilelive.MobileLiveUriProvider;
import com.yymobile.core.noble.EntIdentity;
import com.yymobile.core.noble.INNobleCore;
import com.yymobile.core.noble.NobleProtocol;
import com.yymobile.core.noble.bean.NobleInfoBean;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新版贵族tab,支持平民和贵族切换
 */
public class GiftNobleNew implements EventCompat {
    private static final String TAG = "GiftNobleNew";

    private ViewGroup taskView;
    protected View mControllerView;
    protected Component component;
    private VulgarComponent vulgarComponent;

    /**
     * Static, so every instance shares it; each init overwrites key1 with the current top channel
     * id, and the click statistics read it later.
     */
    public static final Property HIIDO_CHANNEL_PROPERTY = new Property();

    /**
     * 贵族相关
     */
    private View mNobleLayout;
    private TextView mNotNoble;
    private ViewGroup rootView;

    private TextView mNobleLv;
    private RecycleImageView mNobleImageBg;
    private RecycleImageView mNobleNextLvBg;
    private TextSeekBar mNobleProgress;
    private TextView mNobleTipText;
    private RecycleImageView mNobleIcon;
    private RecycleImageView mNobleNextIcon;
    private TextView mNobleNextLv;
    protected View expNobleView;
    protected RecycleImageView expNoblIeIv;

    /**
     * Set in init and cleared in onDestroy; nothing in this class posts to it.
     */
    private Handler mainHandler;
    private NobleInfoBean mNobleInfo;
    /**
     * Set true by init and onGiftUIShow and false by onGiftUIHide; the honour and growth-card
     * handlers skip UI work while it is false.
     */
    private boolean isGiftShow;
    private int layoutType = 0;

    private SceneBannerController mSceneBannerController;
    /**
     * 首充
     */
    FirstRechargeBanner firstRechargeController;

    /**
     * 天天抽奖
     */
    private TurnTableHolder mTurnTableHolder;

    /**
     * Created lazily on the first bind and reused, so repeated bind calls do not allocate a new
     * binder.
     */
    private EventBinder mGiftNobleNewSniperEventBinder;

    @Override
    public void onEventBind() {
        if (mGiftNobleNewSniperEventBinder == null) {
            mGiftNobleNewSniperEventBinder = new GiftNobleNew$$EventBinder();
        }
        mGiftNobleNewSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mGiftNobleNewSniperEventBinder != null) {
            mGiftNobleNewSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Must run before any event handler touches the views, because every cached field is filled
     * here. The layout is inflated with attachToRoot true, so the returned view is taskView itself
     * and the later lookups search the whole container. initnoble runs last because it needs the
     * views and the commoner component to exist.
     */
    public void init(ViewGroup rootView, Handler handler, Component component) {
        ICoreManagerBase.addClient(this);
        // Reads the current channel info when init runs, so the id recorded is the channel at
        // panel creation.
        HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(ICoreManagerBase.getChannelLinkCore()
                .getCurrentChannelInfo().topSid));
        isGiftShow = true;
        this.component = component;
        mainHandler = handler;
        this.rootView = rootView;
        this.taskView = (ViewGroup) rootView.findViewById(R.id.star_task);

        mControllerView = LayoutInflater.from(component.getActivity()).inflate(getInflateLayoutID(), taskView, true);
        mNobleLayout = mControllerView.findViewById(R.id.noble_layout);

        mNobleLv = (TextView) mControllerView.findViewById(R.id.noble_lv);
        mNobleNextLv = (TextView) mControllerView.findViewById(R.id.noble_next_lv);
        mNobleImageBg = (RecycleImageView) mControllerView.findViewById(R.id.noble_lv_bg);
        mNobleNextLvBg = (RecycleImageView) mControllerView.findViewById(R.id.noble_next_lv_bg);
        mNobleProgress = (TextSeekBar) mControllerView.findViewById(R.id.noble_progress);

        mNobleTipText = (TextView) mControllerView.findViewById(R.id.noble_tip_text);
        mNobleIcon = (RecycleImageView) mControllerView.findViewById(R.id.noble_icon);
        mNobleNextIcon = (RecycleImageView) mControllerView.findViewById(R.id.noble_next_icon);
        initNotNobleView();
        initFirstRecahrgeController();
        initSceneBannerController();

        vulgarComponent = new VulgarComponent(component.getContext(), mControllerView);
        initnoble();
    }

    protected int getInflateLayoutID() {
        return R.layout.startask_controller_layout;
    }

    protected void initNotNobleView() {
        mNotNoble = (TextView) mControllerView.findViewById(R.id.not_noble);
    }

    protected void initFirstRecahrgeController() {
        firstRechargeController = new FirstRechargeBanner();
        firstRechargeController.init(component.getActivity(), taskView, 2);
    }

    protected void initSceneBannerController() {
        // The scene banner is created only for the "entertainment" business id, so
        // mSceneBannerController stays null elsewhere and onDestroy checks for that.
        if (Temp.getCurrentBussinessId() != null && "entertainment".equals(Temp.getCurrentBussinessId())) {
            mSceneBannerController = new SceneBannerController();
            mSceneBannerController.init(component.getActivity(), taskView, component.getChildFragmentManager());
        }
    }

    /**
     * Clearing component makes the click listeners below return early if a tap arrives after
     * teardown.
     */
    public void onDestroy() {
        ICoreManagerBase.removeClient(this);
        if (vulgarComponent != null) {
            vulgarComponent.onDestroy();
        }
        mainHandler = null;
        component = null;
        if (null != firstRechargeController) {
            firstRechargeController.onDestroy();
        }
        if (null != mSceneBannerController) {
            mSceneBannerController.destory();
        }
    }

    boolean hasPlayLevelUpAnim = false;

    @BusEvent(sync = true)
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        busEventArgs.getInfo();
        hasPlayLevelUpAnim = false;
    }

    @BusEvent(sync = true)
    public void onGiftUIShow(IGiftUIListener_onGiftUIShow_EventArgs busEventArgs) {
        // Re-picks the noble state on every show, because identity data may have changed while the
        // panel was hidden.
        isGiftShow = true;
        initnoble();
    }

    @BusEvent(sync = true)
    public void onGiftUIHide(IGiftUIListener_onGiftUIHide_EventArgs busEventArgs) {
        isGiftShow = false;
        // Hides the daily-draw banner on close; initnoble decides again on the next show whether
        // it appears.
        rootView.findViewById(R.id.turntable_extend_container).setVisibility(View.GONE);
    }

    /**
     * Returns true only for an effective noble whose nobelLevel is below 3, and never for level 2
     * under the new noble type. For example, level 1 with an effective identity gives true, and
     * level 2 under the new type gives false before the effective check runs.
     */
    private boolean isNoble() {
        if (ICoreManagerBase.getCore(INNobleCore.class).isNewNobleType() &&
                EntIdentity.currentNobleGrowthInfo.nobelLevel == 2) {
            return false;
        }
        return EntIdentity.isEffectiveNoble() && EntIdentity.currentNobleGrowthInfo.nobelLevel < 3;
    }

    /**
     * A missing info bean counts as not a trial noble; only expNoble == 1 marks trial status.
     */
    protected boolean isExpNoble() {
        final NobleInfoBean infoBean = ICoreManagerBase.getCore(INNobleCore.class).getNobleInfoBean();
        return null != infoBean && infoBean.expNoble == 1;
    }

    static final String DAY_FIRST = "noble_day_first";
    static final String NOBLE_CLICK_FIRST = "noble_click_first";

    @BusEvent(sync = true)
    public void onNobleHonourChanged(IEntIdentityClient_onNobleHonourChanged_EventArgs busEventArgs) {
        NobleProtocol.PMobNobelCardHonour rsp = busEventArgs.getRsp();
        // Skips the update while the panel is hidden or after onDestroy, when component is null.
        if (!isGiftShow || component == null || component.getActivity() == null) {
            return;
        }
        // Honour pushes for other users are ignored; only the logged-in user's own card moves this
        // bar.
        if (rsp.myuid.intValue() != LoginUtil.getUid()) {
            return;
        }
        // Both values are taken relative to the start of the current level, so the bar shows
        // progress within the level. For example, curLevelHonour 1000, curHonour 1500 and
        // goalHonour 2000 give cur 500 and next 1000, which is 50%.
        long cur = rsp.curHonour.longValue() - EntIdentity.currentNobleGrowthInfo.curLevelHonour;
        long next = rsp.goalHonour.longValue() - EntIdentity.currentNobleGrowthInfo.curLevelHonour;
        updataProgress(cur, next);
        setNobleLv((int) EntIdentity.currentNobleGrowthInfo.honourLevel);
    }

    @BusEvent(sync = true)
    public void onNobelGrowupCardRsp(IEntIdentityClient_onNobelGrowupCardRsp_EventArgs busEventArgs) {
        busEventArgs.getRsp();
        // The flag is reset before the visibility check, so a level-up is recorded even when the
        // panel is hidden.
        if (EntIdentity.currentNobleGrowthInfo.levelUpgradeType > 0) {
            //等级提升后重置升级动画的播放标记
            hasPlayLevelUpAnim = false;
        }
        if (!isGiftShow || component == null || component.getActivity() == null) {
            return;
        }
        initnoble();
    }

    /**
     * 跳转贵族页面
     */
    private void toNobleGradeWeb() {
        // Does nothing if the navigation API is missing, and then the statistic is not sent
        // either.
        if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
            StringBuffer sb = new StringBuffer();
            // Nobles go to the personal-centre page and everyone else to the info page, using the
            // same isNoble rule as the view.
            if (isNoble()) {
                sb.append(MobileLiveUriProvider.NOBLE_PERSONER_CENTER_URL);
            } else {
                sb.append(MobileLiveUriProvider.NOBLE_INFO_CENTER_URL);
            }
            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(component.getActivity(), sb.toString());
            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                    "51010", "0028");
        }
    }

    /**
     * 是否是封顶
     */
    private void toggleNobleProgress(boolean hasHonorCap) {
        if (mNobleProgress == null) {
            return;
        }
        // When the honour is capped, the capped-style track and a visible thumb are shown;
        // otherwise the thumb is made transparent so only the fill shows.
        if (hasHonorCap) {
            mNobleProgress.setProgressDrawable(component.getResources().getDrawable(R.drawable.bg_noble_progress_fengding));
            mNobleProgress.setThumb(component.getResources().getDrawable(R.drawable.noble_honor_progress_thumble));
        } else {
            mNobleProgress.setThumb(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private View.OnClickListener toXuFei = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null == component || component.getActivity() == null) {
                return;
            }
            if (EntIdentity.isNobleOverDue()) {
                ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                        "51010", "0008", HIIDO_CHANNEL_PROPERTY);
            } else {
                ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                        "51010", "0007", HIIDO_CHANNEL_PROPERTY);
            }
            xufei();
        }
    };

    /**
     * Bound to the icons, level labels and progress bar. It reports the click through HiidoSDK in
     * the game template and through the statistics core elsewhere, then opens the noble page.
     */
    private View.OnClickListener toGuiZhuZhongXin = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null == component || component.getActivity() == null) {
                return;
            }
            if (ICoreManagerBase.getCore(IChannelLinkCore.class).isGameTeplate()) {
                HiidoSDK.instance().reportTimesEvent(LoginUtil.getUid(),
                        "55101", "0009");
            } else {
                ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                        "51716", "0003");
            }
            toNobleGradeWeb();
        }
    };

    /**
     * Bound to the tip text. It opens the noble page and, if the gift component is showing, posts
     * an event to hide it at once so the web page is not covered.
     */
    private View.OnClickListener toNobleGrade = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null == component || component.getActivity() == null) {
                return;
            }
            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                    "51716", "0006");
            toNobleGradeWeb();
            if (ICoreManagerBase.getCore(IGiftUICore.class).isGiftComponentShow()) {
                RxBus.getDefault().post(new IGiftUIListener_onHideGiftComponentImmediately_EventArgs(true));
            }
        }
    };

    /**
     * 天天抽奖
     */
    class TurnTableHolder {
        public RecycleImageView mTurntableBannerHelp;
        public TextView mStartTurntable;
        public TextView mBannerTips;
        private TurnTableController mController;
        private CommonWebPopupComponent commonWebPopupComponent;

        public TurnTableHolder(View view) {
            // Returning true consumes every touch on the banner, so taps do not fall through to
            // the views beneath it.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            mBannerTips = (TextView) view.findViewById(R.id.banner_tips);
            String tips = "单笔赠送66-187个幸运之星，可获2张抽奖券";
            SpannableStringBuilder sb = new SpannableStringBuilder(tips);
            // Colours the gift-count range; indexOf assumes the text contains it, since the span
            // positions come straight from the search.
            int start = sb.toString().indexOf("66-187");
            int end = start + "66-187".length();
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC125")), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Searches for the first "2" in the whole tip; the range highlighted above has no "2",
            // so this lands on the ticket count.
            int start1 = sb.toString().indexOf("2");
            int end1 = start1 + "2".length();
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC125")), start1, end1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBannerTips.setText(sb);


            mTurntableBannerHelp = (RecycleImageView) view.findViewById(R.id.turntable_banner_help);
            mTurntableBannerHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is created on the first tap and reused afterwards, so
                    // closeWebDialog can later hide the same instance.
                    if (commonWebPopupComponent == null) {
                        commonWebPopupComponent = new CommonWebPopupComponent();
                    }

                    commonWebPopupComponent.setUrl(TurnTableGuideControl.TurntableBannerHelpUrl)
                            .setWidth(TurnTableGuideControl.BannerHelpWebViewWidth)
                            .setHeight(TurnTableGuideControl.BannerHelpWebViewHeight)
                            .setBackground(true).setBackgroundTransparent(true).setCanceledOnTouchOutside(true)
                            .setGravity(Gravity.CENTER)
                            .setWebViewEventListener(null)
                            .show(component.getActivity().getSupportFragmentManager(), "TurnTableHolder");
                }
            });

            mStartTurntable = (TextView) view.findViewById(R.id.turntable_banner_star_tb);
            mStartTurntable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((GiftComponent) component).hideGiftList();
                    // The controller is created once and reused; the loading popup is shown before
                    // loadTurnTable starts.
                    if (mController == null) {
                        mController = new TurnTableController();
                    }
                    TurnTableLoading.popuComponent(component.getActivity());
                    mController.loadTurnTable();
                }
            });
        }

        /**
         * 关闭弹窗
         */
        public void closeWebDialog(IWebViewClient_closeActWindow_EventArgs busEventArgs) {
            // Empty params or "{}" leave paramData empty, and so does JSON that fails to parse.
            // Only an empty "from" value hides the help popup, so a close event with {"from":"x"}
            // leaves it open.
            String params = busEventArgs.getParams();
            String paramData = "";
            if (!FP.empty(params) && !params.equals("{}")) {
                try {
                    JSONObject paramObj = new JSONObject(params);
                    paramData = paramObj.optString("from", "");
                } catch (JSONException e) {
                    MLog.info("TurnTableHolder", "paramData parser error");
                }
            }

            if (FP.empty(paramData)) {
                if (commonWebPopupComponent != null) {
                    commonWebPopupComponent.hide();
                }

            }
        }
    }

    /**
     * A null container is ignored. Otherwise the banner is made visible each time, but the holder
     * and its listeners are attached only on the first call.
     */
    private void initTurntableBanner(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (mTurnTableHolder == null) {
            mTurnTableHolder = new TurnTableHolder(view);
        }
    }

    /**
     * Chooses one of four states in order: trial noble, noble, commoner (info type > 0), or not
     * noble. Each branch sets the visibility of the others, because the same views are reused
     * across calls. The daily-draw banner is handled only when the user is not a trial noble.
     */
    protected void initnoble() {
        // Looked up lazily, once, so subclasses that change the layout can still set these fields
        // first.
        if (expNobleView == null) {
            expNobleView = mControllerView.findViewById(R.id.exp_noble_container);
        }
        if (expNoblIeIv == null) {
            expNoblIeIv = (RecycleImageView) mControllerView.findViewById(R.id.exp_noble_iv);
        }
        if (isExpNoble()) {
            //体验贵族
            if (vulgarComponent != null) {
                vulgarComponent.setVulgarLayoutHide();
            }
            expNobleView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Rechecks trial status at tap time, because the listener stays attached after
                    // the status changes.
                    if (isExpNoble() && CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null ) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(MobileLiveUriProvider.NOBLE_PERSONER_CENTER_URL);
                        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(component.getActivity(), sb.toString());
                    }
                }
            });
            try {
                expNobleView.setBackgroundResource(R.drawable.exp_noble_repeat_bg);
            } catch (Exception e) {
                MLog.info(TAG, e.toString());
            }

            expNoblIeIv.setImageDrawable(component.getResources().getDrawable(R.drawable.banner_gift_noble));
            mNobleLayout.setVisibility(View.GONE);
            setNotNobleView(false);
            expNobleView.setVisibility(View.VISIBLE);
        } else {
            expNobleView.setVisibility(View.INVISIBLE);
            if (isNoble()) {
                if (vulgarComponent != null) {
                    vulgarComponent.setVulgarLayoutHide();
                }
                mNobleLayout.setVisibility(View.VISIBLE);
                setNotNobleView(false);

                mNobleIcon.setImageResource(EntIdentityIconSet.getIconResId(EntIdentity.currentNobleGrowthInfo.nobelLevel));
                mNobleNextIcon.setImageResource(EntIdentityIconSet.getIconResId(EntIdentity.currentNobleGrowthInfo.nobelLevel));

                setNobleLv((int) EntIdentity.currentNobleGrowthInfo.honourLevel);// 我的爵位升级显示
                if (mNobleNextLvBg.getVisibility() != View.VISIBLE) {
                    mNobleNextLvBg.setVisibility(View.VISIBLE);
                }
                if (mNobleNextLv.getVisibility() != View.VISIBLE) {
                    mNobleNextLv.setVisibility(View.VISIBLE);
                }
                if (mNobleTipText.getVisibility() != View.VISIBLE) {
                    mNobleTipText.setVisibility(View.VISIBLE);
                }
                // The tip label is always the same fixed text in the noble state; only the
                // progress and colours differ between overdue and active.
                StringBuilder sb = new StringBuilder("我的贵族");
                mNobleTipText.setText(sb.toString());
                // An overdue noble gets the disabled track, the grey level background and a
                // saturation-0 filter that turns both icons grey; the thumb is hidden and no
                // progress value is set.
                if (EntIdentity.isNobleOverDue()) {
                    mNobleProgress.setProgressDrawable(component.getResources().getDrawable(R.drawable.bg_noble_progress_disable));
                    mNobleNextLvBg.setBackgroundResource(R.drawable.gift_noble_lv_bg_1);
                    mNobleImageBg.setBackgroundResource(R.drawable.gift_noble_lv_bg_1);
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    mNobleIcon.setColorFilter(filter);
                    mNobleNextIcon.setColorFilter(filter);
                    mNobleIcon.setOnClickListener(toGuiZhuZhongXin);
                    mNobleNextIcon.setOnClickListener(toGuiZhuZhongXin);
                    mNobleLv.setOnClickListener(toGuiZhuZhongXin);
                    mNobleNextLv.setOnClickListener(toGuiZhuZhongXin);
                    mNobleProgress.setOnClickListener(toGuiZhuZhongXin);
                    mNobleProgress.setThumb(new ColorDrawable(Color.TRANSPARENT));
                    mNobleTipText.setOnClickListener(toNobleGrade);
                } else {
                    // Clears any grey filter left from an earlier overdue state, since the same
                    // icon views are reused.
                    mNobleIcon.setColorFilter(null);
                    mNobleNextIcon.setColorFilter(null);
                    mNobleNextLvBg.setBackgroundResource(R.drawable.gift_noble_lv_bg);
                    mNobleImageBg.setBackgroundResource(R.drawable.gift_noble_lv_bg);
                    mNobleProgress.setProgressDrawable(component.getResources().getDrawable(R.drawable.bg_noble_progress_normal));
                    // The same within-level calculation as onNobleHonourChanged, read here from
                    // the cached growth info.
                    updataProgress(EntIdentity.currentNobleGrowthInfo.curHonour - EntIdentity.currentNobleGrowthInfo.curLevelHonour,
                            EntIdentity.currentNobleGrowthInfo.goalHonour - EntIdentity.currentNobleGrowthInfo.curLevelHonour);
                    mNobleTipText.setOnClickListener(toNobleGrade);
                    mNobleIcon.setOnClickListener(toGuiZhuZhongXin);
                    mNobleNextIcon.setOnClickListener(toGuiZhuZhongXin);
                    mNobleLv.setOnClickListener(toGuiZhuZhongXin);
                    mNobleNextLv.setOnClickListener(toGuiZhuZhongXin);
                    mNobleProgress.setOnClickListener(toGuiZhuZhongXin);
                    toggleNobleProgress(EntIdentity.currentNobleGrowthInfo.hasHonourCap == 1L);
                }
            } else {
                //非贵族
                mNobleLayout.setVisibility(View.GONE);
                // The info bean is cached in mNobleInfo; a null bean or a type of 0 or less falls
                // through to the not-noble prompt.
                mNobleInfo = ICoreManagerBase.getCore(INNobleCore.class).getNobleInfoBean();
                if (mNobleInfo != null && mNobleInfo.type > 0) {
                    //平民
                    if (vulgarComponent != null) {
                        vulgarComponent.setVulgarLayout();
                    }
                } else {
                    if (vulgarComponent != null) {
                        vulgarComponent.setVulgarLayoutHide();
                    }
                    setNotNobleView(true);
                    mNotNoble.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null == component || component.getActivity() == null) {
                                return;
                            }
                            if (!MLog.isLogLevelAboveDebug()) {
                                MLog.debug(TAG, "noble open statistics 5");
                            }
                            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                                    "51010", "0005", HIIDO_CHANNEL_PROPERTY);
                            // Logged-in users go to the noble page and others get the login
                            // dialog; the statistic is sent in both cases.
                            if (LoginUtil.isLogined()) {
                                toNobleGradeWeb();
                            } else {
                                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(component.getActivity());
                            }
                        }
                    });
                }
            }


            //天天抽奖
            if (component instanceof GiftComponent) {
                // The flag is cleared as soon as the banner is shown, so it appears once per
                // request and later calls hide it.
                if (((GiftComponent) component).isNeedShowTurntableBanner()) {
                    ((GiftComponent) component).setNeedShowTurntableBanner(false);
                    initTurntableBanner(rootView.findViewById(R.id.turntable_extend_container));
                } else {
                    rootView.findViewById(R.id.turntable_extend_container).setVisibility(View.GONE);
                }
            } else {
                rootView.findViewById(R.id.turntable_extend_container).setVisibility(View.GONE);
            }
        }

    }

    /**
     * On the VIVO flavor a request to show returns without changing anything, so the prompt keeps
     * its current visibility; a request to hide always applies.
     */
    protected void setNotNobleView(boolean isVisible) {
        if (isVisible) {
            if (Spdt.currentFlavor() instanceof VIVO)
                return;
            else
                mNotNoble.setVisibility(View.VISIBLE);
        } else {
            mNotNoble.setVisibility(View.GONE);
        }
    }

    private void xufei() {
        EntIdentity.WebEntry subEntry = EntIdentity.isNobleOpen() ?
                EntIdentity.WebEntry.open_noble : EntIdentity.WebEntry.channelNobleRecharge;
        EntIdentity.WebEntry entry = EntIdentity.currentNobleGrowthInfo.nobelLevel > 0 ?
                subEntry : EntIdentity.WebEntry.open_noble;
        String uri = EntIdentity.appendUrlParams(entry,
                ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId(),
                ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid,
                ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid,
                LoginUtil.getUid());
        if (null != CoreApiManager.getInstance().getApi(NavigationUtilApi.class)) {
            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(component.getActivity(), uri);
        }
    }

    // 设定爵位的显示：当爵位是30时，现在的爵位级别和下一个等级一样
    private void setNobleLv(int lv) {
        if (lv != 30) {
            mNobleNextLv.setText("" + (lv + 1));
        } else {
            mNobleNextLv.setText("" + lv);
        }
        mNobleLv.setText("" + lv);
    }

    /**
     * The bar always runs from 0 to 100, and a non-positive goal distance shows it full. Otherwise
     * the percentage is rounded down by integer division, for example cur 333 and next 1000 give
     * 33.
     */
    private void updataProgress(long cur, long next) {
        mNobleProgress.setMax(100);
        if (next <= 0) {
            mNobleProgress.setProgress(100);
        } else {
            mNobleProgress.setProgress((int) ((cur * 100) / next));
        }
    }

    private void requestLayoutNoble(boolean hasKinght) {
        if (!hasKinght) {
            taskView.setBackgroundColor(component.getResources().getColor(isNoble() ? R.color.common_color_11 : R.color.transparent));
        } else {
            taskView.setBackgroundColor(component.getResources().getColor(R.color.common_color_11));
        }
    }

    /**
     * Forwarded only if the daily-draw holder exists, which means the banner has been shown at
     * least once.
     */
    @BusEvent
    public void closeActWindow(IWebViewClient_closeActWindow_EventArgs eventArgs) {
        if (mTurnTableHolder != null) {
            mTurnTableHolder.closeWebDialog(eventArgs);
        }
    }
}
