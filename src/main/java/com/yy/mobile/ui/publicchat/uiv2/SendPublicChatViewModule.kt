package com.yy.mobile.ui.publicchat.uiv2

/**
 * 直播间的公屏发言条
 */
class SendPublicChatViewModule : SendPublicChatModel()
