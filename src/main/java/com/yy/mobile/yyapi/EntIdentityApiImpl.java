package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.noble.EntIdentityApi;

/**
 * 贵族身份接口的插件实现
 */
public class EntIdentityApiImpl implements EntIdentityApi {
}
