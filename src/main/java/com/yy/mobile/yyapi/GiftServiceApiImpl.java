package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.gift.IGiftServiceApi;

/**
 * 礼物服务接口的插件实现
 */
public class GiftServiceApiImpl implements IGiftServiceApi {
}
