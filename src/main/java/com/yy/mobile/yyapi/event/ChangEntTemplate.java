package com.yy.mobile.yyapi.event;

/**
 * 切换娱乐模板
 */
public class ChangEntTemplate {
}
