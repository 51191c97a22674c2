package com.duowan.mobile.entlive.events;

/**
 * 弹出绑定手机号提示
 */
public class ShowBindPhoneDialogEventArgs {
}
