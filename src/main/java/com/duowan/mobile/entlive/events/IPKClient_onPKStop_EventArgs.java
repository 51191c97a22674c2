package com.duowan.mobile.entlive.events;

/**
 * PK 结束
 */
public class IPKClient_onPKStop_EventArgs {
}
