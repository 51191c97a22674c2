// Stand-in for the host's event: the scene type to show (0 none).
package com.yymobile.core.scenepacket;

public class ScenePacketQueryNotifyEventArgs {
    private final int mType;

    public ScenePacketQueryNotifyEventArgs(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
