/*
 * Event pairing an int gift type with a SourceType value; both are private final and read through
 * getters, and sourceType may be null.
 */
package com.duowan.mobile.entlive.events;

/**
 * 网页打开礼物面板，选中 giftType 的礼物；从转盘打开时面板显示转盘横幅
 */
public class WebOpenGiftComponentEventArgs {

    public enum SourceType {
        Genaral, Turntabel
    }

    /**
     * A plain int, not checked against any range here.
     */
    private final int mGiftType;
    private final SourceType mSourceType;

    public WebOpenGiftComponentEventArgs(int giftType, SourceType sourceType) {
        mGiftType = giftType;
        mSourceType = sourceType;
    }

    public int getGiftType() {
        return mGiftType;
    }

    public SourceType getSourceType() {
        return mSourceType;
    }
}
