package com.yymobile.core.livedatacenter;

/**
 * 直播数据中心接口的插件实现
 */
public class LiveDataCenterApiImpl implements ILiveDataCenterApi {
}
