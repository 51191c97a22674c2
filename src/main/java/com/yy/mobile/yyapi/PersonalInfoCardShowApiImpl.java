package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.user.PersonalInfoCardShowApi;

/**
 * 个人名片接口的插件实现
 */
public class PersonalInfoCardShowApiImpl implements PersonalInfoCardShowApi {
}
