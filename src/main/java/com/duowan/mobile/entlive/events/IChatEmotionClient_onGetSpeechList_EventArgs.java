/*
 * Event wrapping a list of ChatFastSpeech; the list reference is stored as given, so later changes
 * to that list show through getSpeechList.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.chatemotion.data.ChatFastSpeech;

import java.util.List;

/**
 * 人气词列表
 */
public class IChatEmotionClient_onGetSpeechList_EventArgs {
    private final List<ChatFastSpeech> mSpeechList;

    public IChatEmotionClient_onGetSpeechList_EventArgs(List<ChatFastSpeech> speechList) {
        mSpeechList = speechList;
    }

    public List<ChatFastSpeech> getSpeechList() {
        return mSpeechList;
    }
}
