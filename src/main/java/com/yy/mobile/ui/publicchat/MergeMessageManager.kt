/*
 * Remembers, per merge type, which uids already had a message shown, so mergeMessage answers true
 * for repeats. onCreate binds a host name and clears all sets; onDestroy clears them only for the
 * same name, so a late destroy from an older host leaves a newer host's state alone.
 */
package com.yy.mobile.ui.publicchat

import com.yymobile.core.channel.ChannelMessage

/**
 * 公屏消息合并：同一用户同类消息在一次进频道内只显示第一条
 */
class MergeMessageManager {

    private var hostName: String? = null
    private val shownUids = HashMap<MergeChannelMessage.MergeMessageType, MutableSet<Long>>()

    fun onCreate(name: String) {
        hostName = name
        shownUids.clear()
    }

    fun onDestroy(name: String) {
        if (name == hostName) {
            hostName = null
            shownUids.clear()
        }
    }

    /**
     * @return true 表示已合并，不再显示
     */
    fun mergeMessage(message: ChannelMessage, type: MergeChannelMessage.MergeMessageType): Boolean {
        // Example: the first ENTER from uid 42 adds 42 and returns false, so it is shown; a second
        // ENTER from 42 fails the add and returns true.
        return !shownUids.getOrPut(type) { HashSet() }.add(message.uid)
    }

    companion object {
        private val sInstance = MergeMessageManager()

        fun getInstance() = sInstance
    }
}
