package com.yy.yyapi;

import com.yymobile.liveapi.plugincenter.PluginCenterApi;

/**
 * 插件中心接口的插件实现
 */
public class PluginCenterApiImpl implements PluginCenterApi {
}
