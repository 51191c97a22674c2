/*
 * Watches the plugin bus for one-to-one channel messages and, when one is addressed to the
 * logged-in user by someone else, records the sender and asks the MenuBead to show its
 * private-chat tip. onCreate starts the subscription, onDestroy disposes it, and getLatestChatUid
 * returns the last recorded sender, 0 until a match arrives.
 */
package com.yy.mobile.ui.profile.bead

import com.duowan.mobile.entlive.events.IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import io.reactivex.disposables.Disposable

/**
 * 更多菜单按钮：别人私聊我时提示
 */
class MenuBeadPresenter(private val bead: MenuBead) {
    private var latestChatUid = 0L
    private var disposable: Disposable? = null

    fun onCreate() {
        disposable = PluginBus.INSTANCE.get()
            .register(IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs::class.java, true)
            .subscribe { args ->
                val message = args.channelOneChat0neMessage
                // A message the current user sent to themself fails the formUid check and shows no
                // tip; a null message is skipped.
                if (message != null && message.toUid == LoginUtil.getUid() && message.formUid != LoginUtil.getUid()) {
                    latestChatUid = message.formUid
                    bead.showPrivateChatTips()
                }
            }
    }

    fun onDestroy() {
        disposable?.dispose()
    }

    /**
     * 最近私聊我的人
     */
    fun getLatestChatUid(): Long = latestChatUid
}
