/*
 * Plain data holder of public mutable fields, with no methods, defaults or validation.
 */
package com.yy.mobile.ui.richtop.core;

/**
 * 自己在频道当前送出的一种礼物
 */
public class RichTopGiftInfo {
    public long uid;
    public String name;
    public String gitGiftUrl;
    public int gitGiftNum;
    public boolean isFirstCharge;
    public String contribution;
}
