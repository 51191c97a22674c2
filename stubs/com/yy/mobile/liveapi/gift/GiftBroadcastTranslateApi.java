// Stand-in for the host's gift-broadcast translation API; the plug-in implements it.
package com.yy.mobile.liveapi.gift;

public interface GiftBroadcastTranslateApi {
}
