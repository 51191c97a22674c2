/*
 * Immutable event carrying a nickname and an int time, both set once in the constructor.
 */
package com.duowan.mobile.entlive.events;

/**
 * 频道PK MVP 抢座跑马灯
 */
public class ChannelPKMvpMarqueeMsg {
    public final String nickName;
    public final int time;

    public ChannelPKMvpMarqueeMsg(String nickName, int time) {
        this.nickName = nickName;
        this.time = time;
    }
}
