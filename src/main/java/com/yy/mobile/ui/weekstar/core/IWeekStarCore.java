/*
 * Declares week-star calls for live mode, an activity query, a weekly-gift query, and reading or
 * clearing the stored weekly gifts.
 */
package com.yy.mobile.ui.weekstar.core;

import java.util.List;
import java.util.Map;

/**
 * 周星（宿主实现）
 */
public interface IWeekStarCore {
    void setLiveMode(boolean liveMode);

    void queryPMobStartActReq(long uid, long anchorUid, long topSid, long subSid);

    /** 本周周星礼物，每项的 type_weekstar_gift_id 为礼物类型；未查询时为 null */
    List<Map<String, String>> getGetWeeklyGift();

    void queryPMobGetWeeklyGiftReq();

    /** 清空本周周星礼物 */
    void setGetWeeklyGift();
}
