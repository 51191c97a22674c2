package com.yymobile.core.gift;

import com.yy.mobile.liveapi.gift.GiftBroadcastTranslateApi;

/**
 * 礼物广播转换接口的插件实现
 */
public class GiftBroadcastTranslateApiImpl implements GiftBroadcastTranslateApi {
}
