package com.yy.config;

/**
 * 联运配置（没有配置项：配置中心什么也不取）
 */
public class UnionYyTypeData {
}
