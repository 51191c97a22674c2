// Stand-in for the host media SDK wrapper's play-status dispatcher: keeps each listener's adding and removal
// (HostRecorder); the play status reaches the listeners from the media SDK, here from a test.
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yymobile.core.HostRecorder;

public class VideoPlayStatusEventHandler {

    private static final VideoPlayStatusEventHandler INSTANCE = new VideoPlayStatusEventHandler();

    public static VideoPlayStatusEventHandler getInstance() {
        return INSTANCE;
    }

    public void addVideoPlayStatusListenerToHead(VideoPlayStatusListener listener) {
        HostRecorder.call(VideoPlayStatusEventHandler.class, "addVideoPlayStatusListenerToHead", void.class, listener);
    }

    public void removeVideoPlayStatusListener(VideoPlayStatusListener listener) {
        HostRecorder.call(VideoPlayStatusEventHandler.class, "removeVideoPlayStatusListener", void.class, listener);
    }
}
