// Stand-in for the host's noble core.
package com.yymobile.core.noble;

import com.yymobile.core.noble.bean.NobleInfoBean;
import com.yymobile.core.noble.emotion.ChatEmotion;

import java.util.List;

public interface INNobleCore {
    NobleInfoBean getNobleInfoBean();

    int getNobleShoutingTimes();

    /** Sends a noble shouting to the server. */
    void sendNobleChatMsg(String text);

    boolean nobleShoutingBreak();

    List<ChatEmotion> getChatEmotions();
}
