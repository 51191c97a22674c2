package com.duowan.mobile.entlive.events;

/**
 * PK 开始
 */
public class IPKClient_onPKStart_EventArgs {
}
