/*
 * Contract for the share ranking: a cached list per uid, the current channel's uid, and an RxJava
 * Single that requests a ranking for a top sid.
 */
package com.yy.mobile.ui.richtop.core;

import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro;

import java.util.List;

import io.reactivex.Single;

/**
 * 频道代言（分享）榜（宿主实现）
 */
public interface IShareRankCore {
    List<PersonalInfoCardPro.ShareRankRsp.ShareRank> getCacheList(long uid);

    long getCurrentChannelUid();

    Single<PersonalInfoCardPro.ShareRankRsp> makeRankListReqAsync(long topSid);
}
