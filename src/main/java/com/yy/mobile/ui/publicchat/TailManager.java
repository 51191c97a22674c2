/*
 * Single shared instance, reached through getInstatnce, holding one boolean read by
 * isSongPrivilegeChannel; the field starts false.
 */
package com.yy.mobile.ui.publicchat;

/**
 * 公屏尾灯相关状态
 */
public class TailManager {

    private static final TailManager INSTANCE = new TailManager();

    /** 是否点歌特权频道 */
    private boolean songPrivilegeChannel;

    public static TailManager getInstatnce() {
        return INSTANCE;
    }

    public boolean isSongPrivilegeChannel() {
        return songPrivilegeChannel;
    }
}
