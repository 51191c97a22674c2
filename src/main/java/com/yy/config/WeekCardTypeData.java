package com.yy.config;

/**
 * 周星卡配置（没有配置项：配置中心什么也不取）
 */
public class WeekCardTypeData {
}
