// Stand-in for the host's hot words (quick speech) of one class, from the server.
package com.yy.mobile.liveapi.chatemotion.data;

import java.util.List;

public class ChatFastSpeech {
    public int classId;
    public List<String> words;
}
