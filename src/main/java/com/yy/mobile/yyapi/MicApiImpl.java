package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.mic.IMicApi;

/**
 * 麦序接口的插件实现
 */
public class MicApiImpl implements IMicApi {
}
