// Stand-in for the host's cavalier (user task) core.
package com.yymobile.core.cavalier;

public interface ICavalierCore {
    void reportDeviceId();

    void onAppStar();
}
