// Stand-in for the host's chat core.
package com.yy.mobile.liveapi.chatemotion.uicore;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;

import com.yy.mobile.ui.widget.labelView.Label;

import java.util.List;

public interface IChatEmotionCore {
    /** Shows a notice in the public chat. */
    void sendNoticeToFair(String notice);

    void requestHistoryMsg(long topSid, long subSid);

    /** Asks the server for the hot words. */
    void getQuickSpeech();

    void setChatInputState(boolean show);

    boolean getChatInputState();

    String getTextFromInput();

    void setTextToInput(String text);

    void setInputMsgCache(String text);

    int getMsgSendState();

    void setMsgSendState(int state);

    boolean chooseChatFastSpeech(Label label);

    List<Label> getExternalChatFastSpeech();

    NormalEmoIconCheckedCallBack getNormalEmoIconCheckedCallBack();

    NobleIconEntraceCallBack getNobleIconEntraceCallBack();

    NobleIconTipCallBack getNobleIconTipCallBack();

    void setIMEHeight(int height);

    void clearSengMsgInfoCacheList();

    void initData();

    boolean shouldShowMoralQualityToastTime();

    void deleteInputMsg();

    interface NormalEmoIconCheckedCallBack {
        CompoundButton.OnCheckedChangeListener getNormalEmoIconCheckedChangedListener();
    }

    interface NobleIconEntraceCallBack {
        View getNobleIconEntraceCallBack();
    }

    interface NobleIconTipCallBack {
        Fragment getNobleIconTipFragment();
    }
}
