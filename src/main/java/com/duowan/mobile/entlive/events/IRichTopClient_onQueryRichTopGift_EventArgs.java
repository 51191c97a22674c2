/*
 * Event carrying two long values, mTopCid and mSubCid, plus a list of RichTopGiftInfo; all three
 * are public final and the list is kept as passed, not copied.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.richtop.core.RichTopGiftInfo;

import java.util.List;

/**
 * 自己在频道当前送出的礼物返回
 */
public class IRichTopClient_onQueryRichTopGift_EventArgs {
    public final long mTopCid;
    public final long mSubCid;
    public final List<RichTopGiftInfo> mRichTopGiftInfoList;

    public IRichTopClient_onQueryRichTopGift_EventArgs(long topCid, long subCid, List<RichTopGiftInfo> richTopGiftInfoList) {
        mTopCid = topCid;
        mSubCid = subCid;
        mRichTopGiftInfoList = richTopGiftInfoList;
    }
}
