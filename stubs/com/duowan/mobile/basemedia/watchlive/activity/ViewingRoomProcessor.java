// Stand-in for the host's watch-live room processor: the scene of the room (answered by HostRecorder), and the
// room class a plug-in gives it (kept by HostRecorder).
package com.duowan.mobile.basemedia.watchlive.activity;

import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.yymobile.core.HostRecorder;

public class ViewingRoomProcessor {

    private static final ViewingRoomProcessor INSTANCE = new ViewingRoomProcessor();

    public static ViewingRoomProcessor getInstance() {
        return INSTANCE;
    }

    public Scene getCurrentScene() {
        return HostRecorder.call(ViewingRoomProcessor.class, "getCurrentScene", Scene.class);
    }

    public void upgradeRoomClz(Class<?> roomClz) {
        HostRecorder.call(ViewingRoomProcessor.class, "upgradeRoomClz", void.class, roomClz);
    }
}
