package com.yy.abtest.guide;

import com.duowan.mobile.main.kinds.Kind;

/**
 * 新安装设备登录引导实验
 */
public abstract class NewDeviceLoginGuideABTest implements Kind {
}
