package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.ScreenRotationApi;

/**
 * 横竖屏接口的插件实现
 */
public class ScreenRotationApiImpl implements ScreenRotationApi {
}
