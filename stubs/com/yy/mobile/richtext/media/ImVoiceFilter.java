// Stand-in for the host's voice-message filter: no message is a voice message here.
package com.yy.mobile.richtext.media;

public class ImVoiceFilter {

    public static boolean isImVoiceMessage(String message) {
        return false;
    }
}
