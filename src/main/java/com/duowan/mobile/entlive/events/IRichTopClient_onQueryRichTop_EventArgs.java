/*
 * Event with the same shape as the gift variant but holding RichTopInfo: two long ids and a list
 * stored by reference in public final fields.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.richtop.core.RichTopInfo;

import java.util.List;

/**
 * 频道贡献榜返回
 */
public class IRichTopClient_onQueryRichTop_EventArgs {
    public final long mTopCid;
    public final long mSubCid;
    public final List<RichTopInfo> mRichTopInfoList;

    public IRichTopClient_onQueryRichTop_EventArgs(long topCid, long subCid, List<RichTopInfo> richTopInfoList) {
        mTopCid = topCid;
        mSubCid = subCid;
        mRichTopInfoList = richTopInfoList;
    }
}
