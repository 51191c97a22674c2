package com.yy.mobile.ui.publicchat.model.data

/**
 * 后台配置的公屏公告，type 10005 为进频道公告
 */
class ChatNoticeInfoWrapper(val type: Int, val texts: List<String>)
