package com.duowan.mobile.entlive.events;

/**
 * 广播队列轮到下一条
 */
public class IQueueClient_onExecute_EventArgs {
}
