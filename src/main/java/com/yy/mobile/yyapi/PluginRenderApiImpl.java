package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.plugins.IPluginRenderApi;

/**
 * 插件渲染接口的插件实现
 */
public class PluginRenderApiImpl implements IPluginRenderApi {
}
