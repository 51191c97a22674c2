package com.yy.mobile.ui.publicchat.core;

/**
 * 公屏广播
 */
public interface IPublicChatBroadcastCore extends IPublicChatBroadcastCoreEx {
}
