package com.yy.config;

/**
 * 直播手机类型配置（没有配置项：配置中心什么也不取）
 */
public class LivePhoneTypeData {
}
