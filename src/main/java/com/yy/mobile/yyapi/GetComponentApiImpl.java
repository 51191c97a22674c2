package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.GetComponentApi;

/**
 * 获取直播间组件接口的插件实现
 */
public class GetComponentApiImpl implements GetComponentApi {
}
