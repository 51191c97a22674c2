// Stand-in for the host's scene-packet core: the server's reply comes as ScenePacketQueryNotifyEventArgs.
package com.yymobile.core.scenepacket;

public interface IScenePacketCore {
    /** The scene type to show, -1 when none has been queried. */
    int getWillShownSceneType();

    void queryScenePacketInfo();

    String getRechargeBannerUrl(int sceneType);

    void recordFirstRechargePacketAccessShownCount1DayOnce();
}
