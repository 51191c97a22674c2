/*
 * Caches three switches read from CommonPref when a host calls onCreate, each true when its key is
 * absent, and the getters return the cached values. onDestroy only forgets the host name, and only
 * when it matches, so the last values stay readable. Callers share one instance from getInstance.
 */
package com.yy.mobile.ui.publicchat.handler

import com.yy.mobile.util.pref.CommonPref

/**
 * 公屏显示设置：进场、分享、关注消息是否显示，默认显示；进页面时读取
 */
class PublicChatSettingPref {

    private var hostName: String? = null
    /**
     * These true initial values apply until the first onCreate reads the stored ones.
     */
    private var showApproach = true
    private var showShare = true
    private var showFollow = true

    fun onCreate(name: String) {
        hostName = name
        showApproach = CommonPref.instance().getBoolean(KEY_SHOW_APPROACH, true)
        showShare = CommonPref.instance().getBoolean(KEY_SHOW_SHARE, true)
        showFollow = CommonPref.instance().getBoolean(KEY_SHOW_FOLLOW, true)
    }

    fun onDestroy(name: String) {
        if (name == hostName) {
            hostName = null
        }
    }

    fun getShowApproach() = showApproach

    fun getShowShare() = showShare

    fun getShowFollow() = showFollow

    companion object {
        const val KEY_SHOW_APPROACH = "public_chat_setting_show_approach"
        const val KEY_SHOW_SHARE = "public_chat_setting_show_share"
        const val KEY_SHOW_FOLLOW = "public_chat_setting_show_follow"

        private val sInstance = PublicChatSettingPref()

        fun getInstance() = sInstance
    }
}
