// Stand-in for the host's noble emoticon.
package com.yymobile.core.noble.emotion;

public class ChatEmotion {
    public String urlPngMob;

    public String getUrlPngMob() {
        return urlPngMob;
    }
}
