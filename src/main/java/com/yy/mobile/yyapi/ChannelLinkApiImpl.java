package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.ChannelLinkApi;

/**
 * 频道接口的插件实现
 */
public class ChannelLinkApiImpl implements ChannelLinkApi {
}
