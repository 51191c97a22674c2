package com.yy.live.module.weekstar;

/**
 * 侧滑菜单点击了穿云箭
 */
public class WeekStartCXJSlideActionEvent {
}
