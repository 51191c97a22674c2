// Stand-in for the host media SDK wrapper's audio: sending the user's audio up, closed and opened (HostRecorder).
package com.yy.mobile.sdkwrapper.flowmanagement.api.audio;

import com.yymobile.core.HostRecorder;

public class AudioManager {

    private static final AudioManager INSTANCE = new AudioManager();

    public static AudioManager getInstance() {
        return INSTANCE;
    }

    public void closeAudio() {
        HostRecorder.call(AudioManager.class, "closeAudio", void.class);
    }

    public void openAudio() {
        HostRecorder.call(AudioManager.class, "openAudio", void.class);
    }
}
