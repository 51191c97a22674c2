/*
 * Starts the live-streaming plugin and routes the host's intents into it, as a single enum
 * instance. The host first calls initialize, which stores the global plugin manager and runs init.
 * init sets up dependency factories, routes, REST match lists, API bindings and config refreshes
 * in a fixed order, then schedules delayed checks on the main thread. After that, mainEntry sends
 * each intent to a cache clear, a screen launch or gotoChannelIntent, chosen by its action and its
 * "KEY" extra. terminate clears the stored manager, so pluginManager returns null until the next
 * initialize.
 */
package com.yy.mobile.plugin.pluginunionlive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.jsannotation.PluginInit;
import com.duowan.mobile.main.kinds.Kinds;
import com.example.configcenter.Publess;
import com.example.configcenterannotation.BssInit;
import com.yy.android.small.plugin.PluginManager;
import com.yy.android.small.pluginbase.IPluginEntryPoint;
import com.yy.android.small.pluginbase.IPluginManager;
import com.yy.android.sniper.annotation.sneak.DartsInitialize;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.apt.darts.plugin_ent_live_core$$$DartsFactory$$$proxy;
import com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy;
import com.yy.config.CloseLoopTypeData;
import com.yy.config.IsShowDiamondTypeData;
import com.yy.config.LivePhoneTypeData;
import com.yy.config.ShareMiniProgramConfigData;
import com.yy.config.UnionYyTypeData;
import com.yy.config.WallThumpTypeData;
import com.yy.config.WeekCardTypeData;
import com.yy.jsapi.JsApiModuleManager;
import com.yy.mobile.RxBus;
import com.yy.mobile.android.arouter.facade.annotation.PluginInitalizer;
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.entrypoint.annotation.LibEntryPoint;
import com.yy.mobile.js.JsBinders;
import com.yy.mobile.liveapi.ChannelLinkApi;
import com.yy.mobile.liveapi.GetComponentApi;
import com.yy.mobile.liveapi.LiveTemplateConfigApi;
import com.yy.mobile.liveapi.ScreenRotationApi;
import com.yy.mobile.liveapi.gift.GiftBroadcastTranslateApi;
import com.yy.mobile.liveapi.gift.IGiftServiceApi;
import com.yy.mobile.liveapi.mic.IMicApi;
import com.yy.mobile.liveapi.noble.EntIdentityApi;
import com.yy.mobile.liveapi.plugins.IPluginRenderApi;
import com.yy.mobile.liveapi.revenue.IRevenueActApi;
import com.yy.mobile.liveapi.rollgame.RollModeSwitchData;
import com.yy.mobile.liveapi.user.PersonalInfoCardShowApi;
import com.yy.mobile.plugin.PluginEntryEvent;
import com.yy.mobile.plugin.PluginHelper;
import com.yy.mobile.ui.LiveNavigationUtils;
import com.yy.mobile.ui.shortcutRecharge.YYCreditBannerUrl;
import com.yy.mobile.ui.streamlight.EntIdentityIconSetBaseImpl;
import com.yy.mobile.ui.streamlight.core.EntIdentityIconSetBase;
import com.yy.mobile.ui.swivelChair.SwivelChairActivity;
import com.yy.mobile.ui.turntable.core.TurnTableAnimationResManager;
import com.yy.mobile.ui.utils.rest.ChannelApiList;
import com.yy.mobile.ui.utils.rest.LikeLampApiList;
import com.yy.mobile.ui.utils.rest.SlideFunctionsApiList;
import com.yy.mobile.ui.utils.rest.TurnTableApiList;
import com.yy.mobile.ui.utils.rest.base.INavRestCore;
import com.yy.mobile.ui.violent.ViolentHintsInjector;
import com.yy.mobile.ui.ylink.AudienceLiveViewingRoom;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.yyapi.ChannelLinkApiImpl;
import com.yy.mobile.yyapi.EntIdentityApiImpl;
import com.yy.mobile.yyapi.GetComponentApiImpl;
import com.yy.mobile.yyapi.GiftServiceApiImpl;
import com.yy.mobile.yyapi.LiveTemplateConfigApiImpl;
import com.yy.mobile.yyapi.MicApiImpl;
import com.yy.mobile.yyapi.PersonalInfoCardShowApiImpl;
import com.yy.mobile.yyapi.PluginRenderApiImpl;
import com.yy.mobile.yyapi.RevenueActApiImpl;
import com.yy.mobile.yyapi.ScreenRotationApiImpl;
import com.yy.yyapi.PluginCenterApiImpl;
import com.yymobile.core.EnvUriSetting;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.cavalier.ICavalierCore;
import com.yymobile.core.config.model.MobileLiveConfigData;
import com.yymobile.core.ent.IEntClient;
import com.yymobile.core.gift.GiftBroadcastTranslateApiImpl;
import com.yymobile.core.live.LiveCore.JoinChannelIntent;
import com.yymobile.core.livedatacenter.ILiveDataCenterApi;
import com.yymobile.core.livedatacenter.LiveDataCenterApiImpl;
import com.yymobile.core.mobilelive.MobileLiveUriProvider;
import com.yymobile.core.otherAppJoinYY.OtherAPPJoinYYConfig;
import com.yymobile.core.parentsmode.IParentsModeCore;
import com.yymobile.core.pluginsconfig.PluginConfigManager;
import com.yymobile.core.sticker.MobileLiveStickerCoreImpl;
import com.yymobile.liveapi.plugincenter.PluginCenterApi;

import java.io.Serializable;
import java.util.Map;

@LibEntryPoint(
    priority = 3
)
@PluginInit
@BssInit
public enum PluginEntryPoint implements IPluginEntryPoint {
    /**
     * The only constant, so all host calls share one mPluginManager and one injected
     * mPluginInitalizer.
     */
    INSTANCE;

    private static final String TAG = "PluginEntryPoint";
    /**
     * Null before initialize and after terminate; set only from PluginManager.INSTANCE, not from
     * the manager argument.
     */
    private IPluginManager mPluginManager;

    /**
     * Never assigned in this enum; the router inject call in init must fill it before it is handed
     * to addPluginRouteMap.
     */
    @PluginInitalizer
    public IPluginInitalizer mPluginInitalizer;

    @Override
    public void initialize(IPluginManager manager) {
        MLog.info(TAG, "live initialize");
        // The manager passed in is ignored; the process-wide PluginManager.INSTANCE is stored
        // instead, so pluginManager() returns that object.
        mPluginManager = PluginManager.INSTANCE;

        init();
    }

    /**
     * Each Publess.of(type).update() refreshes one config model. It runs from init only after
     * Publess.initPlugin(this), so the config center already knows this plugin when the updates
     * start.
     */
    private void initConfig() {
        Publess.of(LivePhoneTypeData.class).update();
        Publess.of(RollModeSwitchData.class).update();
        Publess.of(WallThumpTypeData.class).update();
        Publess.of(CloseLoopTypeData.class).update();
        Publess.of(UnionYyTypeData.class).update();
        Publess.of(WeekCardTypeData.class).update();
        Publess.of(IsShowDiamondTypeData.class).update();
        Publess.of(YYCreditBannerUrl.class).update();
        Publess.of(ShareMiniProgramConfigData.class).update();
        Publess.of(MobileLiveConfigData.class).update();
    }

    private void init() {
        // The return value is thrown away; the call only makes sure the bus singleton exists
        // before any later step can use it.
        PluginBus.INSTANCE.get();
        // Darts factories are registered first because initDarts is marked non-automatic and
        // nothing else in this entry point starts them.
        initDarts();
        MobileLiveUriProvider.init(EnvUriSetting.getUriSetting());
        Publess.initPlugin(this);
        // inject must come before addPluginRouteMap; swapping these lines would pass the field
        // before the router has had a chance to fill it.
        ARouter.getInstance().inject(this);
        ARouter.getInstance().addPluginRouteMap(mPluginInitalizer);
        EntLiveCoreManager.init();
        initRestApi();

        TurnTableAnimationResManager.getInstance().setTurnTableEffectResRootDir();

        JsBinders.INSTANCE.initPlugin(this);

        regLiveApiToBase();

        initConfig();

        // Adds the name list from BuildConfig.KINDS_INJECT_NAME_ARRAY to the feature map; changing
        // that array changes which feature maps are added.
        Kinds.addFeatureMap(BuildConfig.KINDS_INJECT_NAME_ARRAY);

        ViolentHintsInjector.INSTANCE.parseViolenHintsChannel();

        JsApiModuleManager.INSTANCE.addMethod();

        JsBinders.INSTANCE.initPlugin(this);

        PluginConfigManager.getInstance().requestConfig();


        // 延迟3秒在主线程执行
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
            // The state is read only when the delayed task runs. If the service is not READY by
            // then, the device ID report and the app-start call are skipped, and nothing here
            // retries them.
            if (IEntClient.SvcConnectState.STATE_READY == ICoreManagerBase.getEntCore().getSvcConnectState()){
                ICoreManagerBase.getCore(ICavalierCore.class).reportDeviceId();
                ICoreManagerBase.getCore(ICavalierCore.class).onAppStar();
            }
                //防沉迷
                if (LoginUtil.isLogined()) {
                    ICoreManagerBase.getCore(IParentsModeCore.class).queryIsParentMode();
                }
            }
        },3000);

        new DelayTaskImplLive().init();
        // Replaces the viewing-room class with AudienceLiveViewingRoom, once the other init steps
        // have run.
        ViewingRoomProcessor.getInstance().upgradeRoomClz(AudienceLiveViewingRoom.class);
    }

    /**
     * Binds each live API interface to its implementation in the shared CoreApiManager. Most
     * entries pass a class; IGiftServiceApi is given an instance built right here. Callers in the
     * base layer can look these APIs up only after init has reached this step.
     */
    private void regLiveApiToBase() {
        CoreApiManager.getInstance().putApi(EntIdentityIconSetBase.class, EntIdentityIconSetBaseImpl.class);
        CoreApiManager.getInstance().putApi(ILiveDataCenterApi.class, LiveDataCenterApiImpl.class);

        CoreApiManager.getInstance().putApi(PluginCenterApi.class, PluginCenterApiImpl.class);

        CoreApiManager.getInstance().putApi(IGiftServiceApi.class, new GiftServiceApiImpl());

        CoreApiManager.getInstance().putApi(ChannelLinkApi.class, ChannelLinkApiImpl.class);

        CoreApiManager.getInstance().putApi(GiftBroadcastTranslateApi.class, GiftBroadcastTranslateApiImpl.class);
        CoreApiManager.getInstance().putApi(PersonalInfoCardShowApi.class, PersonalInfoCardShowApiImpl.class);
        CoreApiManager.getInstance().putApi(EntIdentityApi.class, EntIdentityApiImpl.class);

        CoreApiManager.getInstance().putApi(IMicApi.class, MicApiImpl.class);
        CoreApiManager.getInstance().putApi(IRevenueActApi.class, RevenueActApiImpl.class);
        CoreApiManager.getInstance().putApi(IPluginRenderApi.class, PluginRenderApiImpl.class);
        CoreApiManager.getInstance().putApi(ScreenRotationApi.class,ScreenRotationApiImpl.class);

        CoreApiManager.getInstance().putApi(GetComponentApi.class, GetComponentApiImpl.class);
        CoreApiManager.getInstance().putApi(LiveTemplateConfigApi.class, LiveTemplateConfigApiImpl.class);
    }

    private void initRestApi() {
        // If the core is missing, all four route match lists are skipped without any log or error,
        // and init goes on.
        INavRestCore restCore = ICoreManagerBase.getCore(INavRestCore.class);
        if (restCore != null) {
            restCore.addMatchList(new TurnTableApiList().getList());
            restCore.addMatchList(new LikeLampApiList().getList());
            restCore.addMatchList(new ChannelApiList().getList());
            restCore.addMatchList(new SlideFunctionsApiList().getList());
        }
    }

    @Override
    public void mainEntry(Intent intent, Activity context, ViewGroup root) {
        // A null intent or an empty action is dropped before any extra is read.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        String action = intent.getAction();
        if ("ENT_GET_CORE".equals(action)) {
            // Getting the core creates or loads it. The event then reports the first element of
            // the plugin_live pair with the flag true.
            EntLiveCoreManager.getCore();
            RxBus.getDefault().post(new PluginEntryEvent(PluginHelper.INSTANCE.getPlugin_live().getFirst(), true));
            return;
        }

        if (StringUtils.equal(action, "MSG_CLEAR_CACHE_BY_USER")) {
            // Deletes the emotion sticker path only if it exists, so clearing twice does nothing
            // the second time.
            if (FileUtil.isFileExist(MobileLiveStickerCoreImpl.EMOTION_STICKER_PATH)) {
                FileUtil.delete(MobileLiveStickerCoreImpl.EMOTION_STICKER_PATH);
            }
            return;
        }

        String key = intent.getStringExtra("KEY");
        // A missing "KEY" extra ends handling here, so none of the later keyed launches can run
        // without it.
        if (action == null || key == null) {
            return;
        }

        String pluginid = intent.getStringExtra("pluginid");
        // When absent, taskId defaults to 0 and positive to true; both are used only in the log
        // line below.
        long taskId = intent.getLongExtra("taskid", 0);
        boolean positive = intent.getBooleanExtra("positive", true);
        MLog.info(TAG, String.format("live PluginEntryPoint main entry action = [%s],[%s],[%d],[%s]", action, pluginid, taskId, positive));

        if (action.equals("LIVE_ACTION_TURN_CHAIR") && key.equals("ToSwivelChairActivity")) {
            // The static flag stops a second turn-chair attach screen from opening while one is
            // marked as created.
            if (!SwivelChairActivity.isCreateTurnChairAttachedActivity) {
                LiveNavigationUtils.toTurnChairAttachActivity(context);
            }
        } else {
            if (action.equals("MAIN_ACTIVITY_ON_NEW_INTENT")) {
                // Integer.MIN_VALUE is the default, so a missing extra never equals 111. Only an
                // explicit 111 returns without joining a channel.
                int startFrom = intent.getIntExtra("EXTRA_START_FROM_ANCHOR_PER", Integer.MIN_VALUE);
                if (startFrom == 111) {
                    return;
                }
                gotoChannelIntent(intent, context);
            }
        }

        if (StringUtils.equal(action, "START_ACTION_REPLAY")) {
            if (StringUtils.equal(key, "toMobileLiveReplayWithTitle")) {
                String replayId = intent.getStringExtra("replayId");
                long uid = intent.getLongExtra("uid", 0);
                String playUrl = intent.getStringExtra("playurl");
                String imgUrl = intent.getStringExtra("imgUrl");
                String title = intent.getStringExtra("title");
                // When absent, uid and the replay path both fall back to 0; the string extras stay
                // null.
                int from = intent.getIntExtra("toMobileLiveReplayPath", 0);
                LiveNavigationUtils.toMobileLiveReplayWithTitle(context, replayId, uid, playUrl, imgUrl, title, from);
            } else if (StringUtils.equal(key, "MOBILE_LIVE_REPLAY_WITH_TYPE")) {
                String replayId = intent.getStringExtra("replayId");
                long uid = intent.getLongExtra("uid", 0);
                String playUrl = intent.getStringExtra("playurl");
                String imgUrl = intent.getStringExtra("imgUrl");
                String title = intent.getStringExtra("title");
                int from = intent.getIntExtra("toMobileLiveReplayPath", 0);
                // The replay type also falls back to 0 when the extra is missing.
                int replayType = intent.getIntExtra("MOBILE_LIVE_REPLAY_TYPE_KEY", 0);
                LiveNavigationUtils.toMobileLiveReplayWithType(context, replayId, uid, playUrl, imgUrl, title, from, replayType);
            }

        } else if (StringUtils.equal(action, "START_ACTION_MULTI_MIC")) {
            if (StringUtils.equal(key, "toMobileLiveMultiMicActivity")) {
                // Opens LiveTemplateActivity with template type 6. The sid and ssid arrays are
                // copied as given and are null when absent; functionName and channel_from are set
                // to fixed values.
                Intent templateIntent = new Intent(context, LiveTemplateActivity.class);
                templateIntent.putExtra("TemplateManager_type", 6);

                long[] sid = intent.getLongArrayExtra("channel_sid");
                templateIntent.putExtra("channel_sid",sid);
                  long[] ssid = intent.getLongArrayExtra("channel_ssid");
                templateIntent.putExtra("channel_ssid",ssid);
                templateIntent.putExtra("functionName","lianmai");

                templateIntent.putExtra("channel_from","14");
                LiveNavigationUtils.slideStartLiveTemplateActivity(context, templateIntent);
            }
        } else if (StringUtils.equal(action, "START_ACTION_REVENUE")) {
            if (StringUtils.equal(key, "toTurnTableAttachedActivity")) {
                LiveNavigationUtils.toTurnTableAttachedActivity(context);
            }
        } else if (StringUtils.equal(action, " LIVE_ACTION_TURN_CHAIR") && key.equals("ToSwivelChairActivity")) {
            LiveNavigationUtils.toSwivelChairActivity(context);
        }
    }

    @Override
    public void terminate(IPluginManager manager) {
        // After this, pluginManager() returns null until initialize runs again.
        mPluginManager = null;
    }


    @Override
    public IPluginManager pluginManager() {
        return this.mPluginManager;
    }

    /**
     * Tries four cases in order. First, an intent from another app, with mainflag and
     * other_channel_from set. Second, a foreground notification. Third, a URI carrying sid and
     * ssid. Last, plain channel extras. Any exception thrown along the way is caught and logged,
     * so a bad intent never stops mainEntry.
     */
    private void gotoChannelIntent(Intent intent, Activity activity) {
        try {
            if (null != intent) {
                String flag = intent.getStringExtra("mainflag");
                String other_channel_from = intent.getStringExtra("other_channel_from");
                String notify_channel_from_foreground = intent.getStringExtra("notify_channel_from_foreground");
                // -1 marks a missing sid or ssid. The other-app case needs sid > 0, and the last
                // case needs both values >= 0.
                long channel_sid = intent.getLongExtra("channel_sid", -1);
                long channel_ssid = intent.getLongExtra("channel_ssid", -1);
                Serializable streamInfo = intent.getSerializableExtra("channel_stream_info");
                Map<String, String> infoMap = null;
                // Only a Map payload is used as extend info; any other Serializable, or none,
                // leaves infoMap null.
                if (streamInfo instanceof Map)
                    infoMap = (Map) streamInfo;

                String keyUidMark = intent.getStringExtra("keyUidMark");
                String keyGameForm = intent.getStringExtra("keyGameForm");
                String key_event_token = intent.getStringExtra("key_event_token");
                Uri data = intent.getData();
                // Without an activity, the join uses the application context, and no activity is
                // finished.
                Context context = activity == null ? BasicConfig.getInstance().getAppContext() : activity;
                if (!TextUtils.isEmpty(flag) && !TextUtils.isEmpty(other_channel_from)) {

                    // The flag is stored on the shared OtherAPPJoinYYConfig singleton. Each
                    // optional value replaces the stored one only when it is non-empty, so older
                    // values stay when new ones are empty.
                    OtherAPPJoinYYConfig.getInstance().flag = flag;
                    if (!TextUtils.isEmpty(keyUidMark))
                        OtherAPPJoinYYConfig.getInstance().keyUidMark = keyUidMark;

                    if (!TextUtils.isEmpty(keyGameForm))
                        OtherAPPJoinYYConfig.getInstance().keyGameForm = keyGameForm;

                    if (!TextUtils.isEmpty(key_event_token))
                        OtherAPPJoinYYConfig.getInstance().token = key_event_token;

                    // The log prints the token as *** so its value does not reach the log.
                    MLog.info(TAG, "gotoChannelIntent otherAPP: "
                            + "flag = " + ((null == flag) ? "null" : flag)
                            + " other_channel_from = " + ((null == other_channel_from) ? "null" : other_channel_from)
                            + " keyUidMark = " + ((null == keyUidMark) ? "null" : keyUidMark)
                            + " keyGameForm = " + ((null == keyGameForm) ? "null" : keyGameForm)
                            + " key_event_token = " + ((null == key_event_token) ? "null" : "***")
                    );

                    if (LoginUtil.isLogined()) {
                        // For example, channel_sid 0 or the -1 default means no join and no
                        // finish; only the stored config is updated.
                        if (channel_sid > 0L) {
                            JoinChannelIntent.instance(channel_sid, channel_ssid)
                                .src(other_channel_from)
                                .extendInfo(infoMap)
                                .build().joinChannel(context);
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    } else if (channel_sid > 0L) {
                        JoinChannelIntent.instance(channel_sid, channel_ssid)
                            .src(other_channel_from)
                            .extendInfo(infoMap)
                            .build().joinChannel(context);
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                } else if (!TextUtils.isEmpty(notify_channel_from_foreground)
                    && "notify_channel_from_foreground".equals(notify_channel_from_foreground)) {
                    MLog.info(TAG, "gotoChannelIntent notify");
                    // This case does not check sid or ssid, so missing extras reach the join as
                    // -1.
                    JoinChannelIntent.instance(channel_sid, channel_ssid)
                        .src(notify_channel_from_foreground)
                        .extendInfo(infoMap)
                        .build().joinChannel(context);

                } else if (data != null && !TextUtils.isEmpty(data.getQueryParameter("sid")) && !TextUtils.isEmpty(data.getQueryParameter("ssid"))) {
                    // The values are already known to be non-empty, and safeParseLong turns them
                    // into longs. src gets notify_channel_from_foreground, which here is empty or
                    // does not equal the literal tested in the case above.
                    long sid = StringUtils.safeParseLong(data.getQueryParameter("sid"));
                    long ssid = StringUtils.safeParseLong(data.getQueryParameter("ssid"));
                    String tpl = data.getQueryParameter("tpl");
                    JoinChannelIntent.instance(sid, ssid)
                        .src(notify_channel_from_foreground)
                        .templateId(FP.empty(tpl)? "16777217" : tpl)
                        .extendInfo(infoMap)
                        .build().joinChannel(context);
                } else {
                    // Both values must be >= 0, so 0 is allowed. An intent with neither extra
                    // keeps -1 and joins nothing.
                    if ((channel_sid >= 0L) && (channel_ssid >= 0L)) {
                        String templateId = intent.getStringExtra("channel_templateId");
                        String token = intent.getStringExtra("token");
                        // The extra name "recommed" is the key read here; a missing value gives 0.
                        int recommend = intent.getIntExtra("recommed", 0);
                        String thumb = intent.getStringExtra("channel_screenshot_url");
                        JoinChannelIntent.instance(channel_sid,channel_ssid)
                            .src("0")
                            .templateId(templateId)
                            .token(token)
                            .recommend(recommend)
                            .thumb(thumb)
                            .extendInfo(infoMap)
                            .build().joinChannel(context);
                    }
                }
            }
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }
    }

    /**
     * Passes this plugin's factory proxy and the ent live core factory proxy to DartsApi.init in
     * one array. init calls this before any other setup step.
     */
    @DartsInitialize(automatic = false)
    private void initDarts() {
        DartsFactory[] factorys = new DartsFactory[]{
            new pluginunionlive$$$DartsFactory$$$proxy(),
            new plugin_ent_live_core$$$DartsFactory$$$proxy()
        };
        DartsApi.init(factorys);
    }
}
