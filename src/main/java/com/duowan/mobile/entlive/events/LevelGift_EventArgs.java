package com.duowan.mobile.entlive.events;

/**
 * 等级礼物的广播
 */
public class LevelGift_EventArgs {
}
