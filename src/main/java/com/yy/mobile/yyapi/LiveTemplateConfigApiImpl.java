package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.LiveTemplateConfigApi;

/**
 * 直播模板配置接口的插件实现
 */
public class LiveTemplateConfigApiImpl implements LiveTemplateConfigApi {
}
