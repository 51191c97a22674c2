/*
 * Fills the lookup tables that ComponentsFactory passes down, for the plugin's live-room
 * templates, all from one call to initClzMap. That call first pairs each component class with the
 * wrapper class that builds it. It then records which container config class goes with each base
 * config, and which config the replay container uses. Last, it stores for each config class the
 * list of component classes that config hosts. Every table is keyed by Class objects, so nothing
 * is instantiated here, and none of the tables is read in this class.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.ArrayList;

/**
 * 新的ComponentFactory
 */

public final class ComponentsFactoryIpml_pluginunionlive extends ComponentsFactory {

    /**
     * Builds every table in one pass. It only puts entries and clears nothing, so whatever the
     * tables held before the call stays in them.
     */
    @Override
    public final void initClzMap() {
        // Component-to-wrapper registry: the key is the component class and the value is the
        // wrapper class in this package whose creatInstance builds it. Each component class that
        // appears in a config list further down also has an entry here. For example,
        // LiveChannelDanMuComponent is listed for the Entertainment and Oppo configs and is paired
        // with LiveChannelDanMuComponentWrapper. A component added to a list without a line here
        // has no registered wrapper.
        mComponentWrappers.put(com.yy.mobile.ui.profile.CustomFunctionComponent.class, com.duowan.mobile.entlive.CustomFunctionComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.basefunction.LiveNoticeComponent.class, com.duowan.mobile.entlive.LiveNoticeComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.audience.OnlineAudienceComponent.class, com.duowan.mobile.entlive.OnlineAudienceComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent.class, com.duowan.mobile.entlive.BasicChatPluginComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.profile.InteractiveExpandComponent.class, com.duowan.mobile.entlive.InteractiveExpandComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.basefunction.BasicFuncitonComponent.class, com.duowan.mobile.entlive.BasicFuncitonComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.touch.TouchComponent.class, com.duowan.mobile.entlive.TouchComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.plugins.PluginsDanMuComponent.class, com.duowan.mobile.entlive.PluginsDanMuComponentWrapper.class);
        mComponentWrappers.put(com.yy.live.module.giftdanmu.LiveChannelDanMuComponent.class, com.duowan.mobile.entlive.LiveChannelDanMuComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.mic.MicOrderComponent.class, com.duowan.mobile.entlive.MicOrderComponentWrapper.class);
        mComponentWrappers.put(com.yy.live.module.miclist.LiveMicOrderComponent.class, com.duowan.mobile.entlive.LiveMicOrderComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.programinfo.ProgramInfoFragment.class, com.duowan.mobile.entlive.ProgramInfoFragmentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.programinfo.OfficialProgramInfoComponent.class, com.duowan.mobile.entlive.OfficialProgramInfoComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment.class, com.duowan.mobile.entlive.AudienceVideoViewFragmentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.mic.MicFreedomComponent.class, com.duowan.mobile.entlive.MicFreedomComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent.class, com.duowan.mobile.entlive.TestLiveParamSwitchComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.programinfo.SocialProgramInfoFragment.class, com.duowan.mobile.entlive.SocialProgramInfoFragmentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoFragment.class, com.duowan.mobile.entlive.SmallVideoProgramInfoFragmentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.treasurechest.TreasureChestComponent.class, com.duowan.mobile.entlive.TreasureChestComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.mic.MicOnlineViewPagerComponent.class, com.duowan.mobile.entlive.MicOnlineViewPagerComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.vacancy.ui.ExtensibleVacancyComponent.class, com.duowan.mobile.entlive.ExtensibleVacancyComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.mobilelive.ReplayControlFragment.class, com.duowan.mobile.entlive.ReplayControlFragmentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.chatemotion.ChatEmotionComponent.class, com.duowan.mobile.entlive.ChatEmotionComponentWrapper.class);
        mComponentWrappers.put(com.yy.social.ui.LoadingComponent.class, com.duowan.mobile.entlive.LoadingComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.mic.MicAdminComponent.class, com.duowan.mobile.entlive.MicAdminComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.plugins.components.GuestPluginsComponent.class, com.duowan.mobile.entlive.GuestPluginsComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.mobilelive.danmumvp.ReplayDanMuComponent.class, com.duowan.mobile.entlive.ReplayDanMuComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.pk.NewPkActivitiesComponent.class, com.duowan.mobile.entlive.NewPkActivitiesComponentWrapper.class);
        mComponentWrappers.put(com.yy.live.module.InvincibleDanmu.InvinciblelDanMuComponent.class, com.duowan.mobile.entlive.InvinciblelDanMuComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.streamlight.NSStreamLightComponent.class, com.duowan.mobile.entlive.NSStreamLightComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.privatechat.PrivateChatComponent.class, com.duowan.mobile.entlive.PrivateChatComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.streamlight.StreamLightComponent.class, com.duowan.mobile.entlive.StreamLightComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.basicfunction.SlideFunctionsComponent.class, com.duowan.mobile.entlive.SlideFunctionsComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.streamlight.GameStreamLightComponent.class, com.duowan.mobile.entlive.GameStreamLightComponentWrapper.class);
        mComponentWrappers.put(com.yy.live.livetemplate.LiveComponent.class, com.duowan.mobile.entlive.LiveComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent.class, com.duowan.mobile.entlive.BaseChannelDanMuComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.mobilelive.MobileLiveReplayChatComponent.class, com.duowan.mobile.entlive.MobileLiveReplayChatComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent.class, com.duowan.mobile.entlive.NewPkActivitiesGiftComponentWrapper.class);

        // The two helpers fill their own tables and read nothing written above. Their place
        // between the wrapper registry and the config lists therefore does not change what ends up
        // in any table.
        configExtendMap();
        containerToConfigMap();

        // One local list reference is reused for every config. After each put it is pointed at a
        // new ArrayList, so later adds go into a fresh list instead of the one just handed to the
        // map.
        ArrayList<Class<? extends IComponent>> mComponentList;
        mComponentList = new ArrayList<>();
        // Entertainment config: 21 components, the largest set here. The list keeps the order of
        // the add calls.
        mComponentList.add(com.yy.mobile.ui.basefunction.BasicFuncitonComponent.class);
        mComponentList.add(com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment.class);
        mComponentList.add(com.yy.mobile.ui.touch.TouchComponent.class);
        // ProgramInfoFragment and the other Fragment-named classes go into a list typed Class<?
        // extends IComponent>, so each must implement IComponent for this file to compile.
        mComponentList.add(com.yy.mobile.ui.programinfo.ProgramInfoFragment.class);
        mComponentList.add(com.yy.mobile.ui.programinfo.OfficialProgramInfoComponent.class);
        mComponentList.add(com.yy.mobile.ui.basicfunction.SlideFunctionsComponent.class);
        mComponentList.add(com.yy.mobile.ui.audience.OnlineAudienceComponent.class);
        mComponentList.add(com.yy.mobile.ui.profile.InteractiveExpandComponent.class);
        mComponentList.add(com.yy.mobile.ui.mic.MicFreedomComponent.class);
        mComponentList.add(com.yy.mobile.ui.mic.MicAdminComponent.class);
        mComponentList.add(com.yy.mobile.ui.mic.MicOnlineViewPagerComponent.class);
        mComponentList.add(com.yy.mobile.ui.privatechat.PrivateChatComponent.class);
        mComponentList.add(com.yy.mobile.ui.basefunction.LiveNoticeComponent.class);
        mComponentList.add(com.yy.live.module.giftdanmu.LiveChannelDanMuComponent.class);
        mComponentList.add(com.yy.live.livetemplate.LiveComponent.class);
        mComponentList.add(com.yy.mobile.ui.plugins.components.GuestPluginsComponent.class);
        mComponentList.add(com.yy.mobile.ui.profile.CustomFunctionComponent.class);
        mComponentList.add(com.yy.mobile.ui.pk.NewPkActivitiesComponent.class);
        mComponentList.add(com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent.class);
        mComponentList.add(com.yy.mobile.ui.chatemotion.ChatEmotionComponent.class);
        mComponentList.add(com.yy.mobile.ui.treasurechest.TreasureChestComponent.class);


        // Binds the 21-entry list above to EntertainmentBaseConfig. configExtendMap pairs the same
        // key with EntertainmentContainerConfig.
        mConfigToComponentMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig.class, mComponentList);
        mComponentList = new ArrayList<>();

        // PrepareBaseConfig receives the list created on the line above with nothing added. It is
        // therefore registered with an empty list rather than left out of the map.
        mConfigToComponentMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.PrepareBaseConfig.class, mComponentList);
        mComponentList = new ArrayList<>();
        // Vivo config: 9 components, mostly mic, notice, plugin, PK and treasure-chest classes.
        // Unlike the Entertainment set, it has no BasicFuncitonComponent,
        // AudienceVideoViewFragment or TouchComponent.
        mComponentList.add(com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent.class);
        mComponentList.add(com.yy.mobile.ui.mic.MicAdminComponent.class);
        mComponentList.add(com.yy.mobile.ui.mic.MicOnlineViewPagerComponent.class);
        mComponentList.add(com.yy.mobile.ui.basefunction.LiveNoticeComponent.class);
        mComponentList.add(com.yy.mobile.ui.plugins.components.GuestPluginsComponent.class);
        mComponentList.add(com.yy.mobile.ui.profile.CustomFunctionComponent.class);
        mComponentList.add(com.yy.mobile.ui.pk.NewPkActivitiesComponent.class);
        mComponentList.add(com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent.class);
        mComponentList.add(com.yy.mobile.ui.treasurechest.TreasureChestComponent.class);

        mConfigToComponentMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.VivoBaseConfig.class, mComponentList);
        mComponentList = new ArrayList<>();
        // Oppo config: 15 components. It is the only list that includes
        // ExtensibleVacancyComponent, which matches the single OppoBaseConfig key in
        // ExtensibleVacancyComponentWrapper.
        mComponentList.add(com.yy.mobile.ui.basefunction.BasicFuncitonComponent.class); // 分享

        mComponentList.add(com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment.class); // 礼物特效展示、背景展示
        mComponentList.add(com.yy.mobile.ui.touch.TouchComponent.class); // 点击屏幕//用户行为回调
        mComponentList.add(com.yy.mobile.ui.mic.MicFreedomComponent.class);
        mComponentList.add(com.yy.mobile.ui.mic.MicAdminComponent.class);
        mComponentList.add(com.yy.mobile.ui.mic.MicOnlineViewPagerComponent.class);
        mComponentList.add(com.yy.mobile.ui.basefunction.LiveNoticeComponent.class);
        mComponentList.add(com.yy.live.module.giftdanmu.LiveChannelDanMuComponent.class);
        mComponentList.add(com.yy.mobile.ui.plugins.components.GuestPluginsComponent.class); // 宾果
        mComponentList.add(com.yy.mobile.ui.profile.CustomFunctionComponent.class); // 实况自定义功能
        mComponentList.add(com.yy.mobile.ui.pk.NewPkActivitiesComponent.class); // PK
        // TestLiveParamSwitchComponent is in the Vivo, Oppo, MeiPai and MeiPaiMulti lists but not
        // in the Entertainment, General or Social lists.
        mComponentList.add(com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent.class);
        mComponentList.add(com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent.class);
        mComponentList.add(com.yy.mobile.ui.treasurechest.TreasureChestComponent.class);
        mComponentList.add(com.yy.mobile.ui.vacancy.ui.ExtensibleVacancyComponent.class);

        mConfigToComponentMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig.class, mComponentList);
        mComponentList = new ArrayList<>();

        // 容器组件
        mComponentList.add(com.yy.mobile.ui.mobilelive.ReplayControlFragment.class);

        // ReplayContainerConfig is keyed by its own class, not by a base config.
        // containerToConfigMap links ReplayContainer to it, and it has no entry in
        // configExtendMap.
        mConfigToComponentMap.put(com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainerConfig.class, mComponentList);
        mComponentList = new ArrayList<>();

        // General config: 15 components. Where the Entertainment and Oppo lists use
        // LiveChannelDanMuComponent, it uses BaseChannelDanMuComponent, and it adds
        // MicOrderComponent.
        mComponentList.add(com.yy.mobile.ui.basefunction.BasicFuncitonComponent.class);
        mComponentList.add(com.yy.mobile.ui.touch.TouchComponent.class);
        mComponentList.add(com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment.class);
        mComponentList.add(com.yy.mobile.ui.programinfo.ProgramInfoFragment.class);
        mComponentList.add(com.yy.mobile.ui.programinfo.OfficialProgramInfoComponent.class);
        mComponentList.add(com.yy.mobile.ui.basicfunction.SlideFunctionsComponent.class);
        mComponentList.add(com.yy.mobile.ui.audience.OnlineAudienceComponent.class);
        mComponentList.add(com.yy.mobile.ui.profile.InteractiveExpandComponent.class);
        mComponentList.add(com.yy.mobile.ui.mic.MicFreedomComponent.class);
        mComponentList.add(com.yy.mobile.ui.mic.MicAdminComponent.class);
        mComponentList.add(com.yy.mobile.ui.mic.MicOnlineViewPagerComponent.class);
        mComponentList.add(com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent.class);
        mComponentList.add(com.yy.mobile.ui.chatemotion.ChatEmotionComponent.class);
        mComponentList.add(com.yy.mobile.ui.basefunction.LiveNoticeComponent.class);
        mComponentList.add(com.yy.mobile.ui.mic.MicOrderComponent.class);
        mConfigToComponentMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig.class, mComponentList);
        mComponentList = new ArrayList<>();

        // MeiPaiMulti holds only TestLiveParamSwitchComponent. The MeiPai list below adds
        // AudienceVideoViewFragment ahead of it.
        mComponentList.add(com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent.class);
        mConfigToComponentMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiMultiBaseConfig.class, mComponentList);
        mComponentList = new ArrayList<>();

        mComponentList.add(com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment.class);
        mComponentList.add(com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent.class);
        mConfigToComponentMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiBaseConfig.class, mComponentList);
        mComponentList = new ArrayList<>();

        // Social config: 11 components. It starts with LoadingComponent and uses
        // SocialProgramInfoFragment and LiveMicOrderComponent, and none of these three appears in
        // any other list here.
        mComponentList.add(com.yy.social.ui.LoadingComponent.class);  //首帧
        mComponentList.add(com.yy.mobile.ui.touch.TouchComponent.class);
        mComponentList.add(com.yy.mobile.ui.programinfo.SocialProgramInfoFragment.class);
        mComponentList.add(com.yy.mobile.ui.basicfunction.SlideFunctionsComponent.class);
        mComponentList.add(com.yy.mobile.ui.audience.OnlineAudienceComponent.class);
        mComponentList.add(com.yy.mobile.ui.profile.InteractiveExpandComponent.class);
        mComponentList.add(com.yy.mobile.ui.mic.MicOnlineViewPagerComponent.class);
        mComponentList.add(com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent.class);
        mComponentList.add(com.yy.mobile.ui.chatemotion.ChatEmotionComponent.class);
        mComponentList.add(com.yy.mobile.ui.basefunction.LiveNoticeComponent.class);
        mComponentList.add(com.yy.live.module.miclist.LiveMicOrderComponent.class);

        // This is the last put, so the list reference is not reset afterwards; nothing more is
        // added.
        mConfigToComponentMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig.class, mComponentList);

    }

    /**
     * Maps a container class to the config class it uses. Only the replay container is registered,
     * so ReplayContainerConfig is the one config here reached from a container rather than through
     * configExtendMap.
     */
    private void containerToConfigMap() {
        mContainerToConfigMap.put(com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainer.class, com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainerConfig.class);
    }

    /**
     * Pairs each base config from the watchlive template package with a container config from the
     * basicchanneltemplate package. The eight keys are exactly the base configs that get component
     * lists in initClzMap.
     */
    private void configExtendMap() {
        mConfigExtendMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig.class, com.yy.mobile.ui.basicchanneltemplate.container.config.EntertainmentContainerConfig.class);
        mConfigExtendMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig.class, com.yy.mobile.ui.basicchanneltemplate.container.config.SocialContainerConfig.class);
        mConfigExtendMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.VivoBaseConfig.class, com.yy.mobile.ui.basicchanneltemplate.container.config.VivoAudienceContainerConfig.class);
        mConfigExtendMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig.class, com.yy.mobile.ui.basicchanneltemplate.container.config.OppoAudienceContainerConfig.class);
        mConfigExtendMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig.class, com.yy.mobile.ui.basicchanneltemplate.container.config.GeneralContainerConfig.class);
        mConfigExtendMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.PrepareBaseConfig.class, com.yy.mobile.ui.basicchanneltemplate.container.config.PrepareContainerConfig.class);

        // MeiPaiMulti and MeiPai map to two distinct container configs, although their component
        // lists differ by only AudienceVideoViewFragment.
        mConfigExtendMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiMultiBaseConfig.class, com.yy.mobile.ui.basicchanneltemplate.container.config.MeiPaiMultiContainerConfig.class);
        mConfigExtendMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiBaseConfig.class, com.yy.mobile.ui.basicchanneltemplate.container.config.MeiPaiContainerConfig.class);
    }

}
