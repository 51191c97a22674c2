package com.yy.config;

/**
 * 钻石显示配置（没有配置项：配置中心什么也不取）
 */
public class IsShowDiamondTypeData {
}
