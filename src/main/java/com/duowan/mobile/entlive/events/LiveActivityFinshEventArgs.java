package com.duowan.mobile.entlive.events;

/**
 * 关闭直播间
 */
public class LiveActivityFinshEventArgs {
}
