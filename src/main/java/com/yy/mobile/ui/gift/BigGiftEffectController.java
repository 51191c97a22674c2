/*
 * Declares bus-event handlers for chat input switches, channel join and leave, paid gift
 * broadcasts, level gift broadcasts and queue execution. The last three are bound to the plugin
 * bus named plugin_pluginunionlive, and the others to the default bus.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.entlive.events.IGiftClient_onPaidGiftSendBroadcast_EventArgs;
import com.duowan.mobile.entlive.events.IQueueClient_onExecute_EventArgs;
import com.duowan.mobile.entlive.events.LevelGift_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;

/**
 * 大礼物特效：这里只接事件，特效的播放不在本插件
 */
public class BigGiftEffectController {

    /**
     * This is the only handler here declared without sync = true.
     */
    @BusEvent
    public void onChatInputSwitch(IChatEmotionClient_onChatInputSwitch_EventArgs busEventArgs) {
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
    }

    /**
     * busType 1 with this busName routes the handler to the plugin bus, the same bus the gift
     * binder looks up with EventApi.getPluginBus.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onPaidGiftSendBroadcast(IGiftClient_onPaidGiftSendBroadcast_EventArgs busEventArgs) {
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onLevelGiftBroadCast(LevelGift_EventArgs busEventArgs) {
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onExecute(IQueueClient_onExecute_EventArgs busEventArgs) {
    }
}
