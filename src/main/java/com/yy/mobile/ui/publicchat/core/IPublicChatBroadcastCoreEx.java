/*
 * Contract for the welcome-text request; the caller gets back a Disposable with which to cancel
 * it.
 */
package com.yy.mobile.ui.publicchat.core;

import io.reactivex.disposables.Disposable;

public interface IPublicChatBroadcastCoreEx {

    /**
     * 请求进频道的公屏欢迎语
     */
    Disposable enterChannelTextRequest(String text, String tinyVideoResInfo, String from);
}
