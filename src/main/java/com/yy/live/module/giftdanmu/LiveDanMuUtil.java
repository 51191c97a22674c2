/*
 * Live-room DanMuUtil singleton, plus a static check for broadcast types that should not be
 * subscribed.
 */
package com.yy.live.module.giftdanmu;

import java.util.HashSet;
import java.util.Set;

/**
 * 直播间的弹幕
 */
public class LiveDanMuUtil extends DanMuUtil {

    /** 流水礼物 */
    public static final int unSubscribeRunningWaterGiftType = 1;

    /** 不订阅的广播类型 */
    private static final Set<Integer> sUnNeedSubscribeList = new HashSet<>();

    private static volatile LiveDanMuUtil sInstance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static LiveDanMuUtil getInstance() {
        if (sInstance == null) {
            synchronized (LiveDanMuUtil.class) {
                if (sInstance == null) {
                    sInstance = new LiveDanMuUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Membership test against the private static set.
     */
    public static boolean isInUnNeedSubcribeList(int type) {
        return sUnNeedSubscribeList.contains(type);
    }
}
