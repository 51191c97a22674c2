/*
 * Read and query contract for channel contribution rankings, pairing cached lists with paged
 * week-rank and own-gift queries by offset and limit.
 */
package com.yy.mobile.ui.richtop.core;

import java.util.List;

/**
 * 频道贡献榜（宿主实现）
 */
public interface IRichTopCore {
    List<RichTopInfo> getRichTopInfoList();

    List<RichTopGiftInfo> getRichTopGiftInfoList();

    boolean isLiveRichTop();

    void queryWeekRank(int offset, int limit);

    void queryMyGift(int offset, int limit);
}
