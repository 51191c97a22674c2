/*
 * Holds a mutable notice cache; filterList returns a new list of a wrapper's non-blank texts in
 * order, so ["a", " ", ""] gives ["a"].
 */
package com.yy.mobile.ui.publicchat.model

import com.yy.mobile.ui.publicchat.model.data.ChatNoticeInfoWrapper

/**
 * vivo 渠道的公屏公告
 */
class VivoChatNotice {

    val noticeCache: MutableList<String> = ArrayList()

    /**
     * 公告里非空白的文案
     */
    fun filterList(info: ChatNoticeInfoWrapper): List<String> = info.texts.filter { it.isNotBlank() }
}
