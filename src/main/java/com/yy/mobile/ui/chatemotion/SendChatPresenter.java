/*
 * Sends a public chat message through the channel link core after dropping blank input. The text
 * is first stored as the chat emotion core's input cache.
 */
package com.yy.mobile.ui.chatemotion;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yymobile.core.ICoreManagerBase;

/**
 * 公屏发言：空白不发；发出的文字先存入 core，失败时可以还原
 */
public class SendChatPresenter {

    public SendChatPresenter(Context context) {
    }

    public void onPreSendMessage(String msg, EditText editText, boolean[] isSendFromBtn, String buttonSourceVal) {
        sendMessage(msg, editText, isSendFromBtn, buttonSourceVal);
    }

    public void sendMessage(String msg, EditText editText, boolean[] isSendFromBtn, String buttonSourceVal) {
        // Null, empty or whitespace-only text returns early. For example, three spaces trim to
        // empty and nothing is cached or sent.
        if (msg == null || TextUtils.isEmpty(msg.trim())) {
            return;
        }
        // The cache is written before the send, and both use the untrimmed text.
        ICoreManagerBase.getCore(IChatEmotionCore.class).setInputMsgCache(msg);
        ICoreManagerBase.getChannelLinkCore().sendMessage(msg);
    }
}
