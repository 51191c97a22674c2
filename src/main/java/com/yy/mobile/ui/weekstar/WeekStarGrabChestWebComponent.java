package com.yy.mobile.ui.weekstar;

/**
 * 周星抢宝箱的网页弹窗
 */
public class WeekStarGrabChestWebComponent {
}
