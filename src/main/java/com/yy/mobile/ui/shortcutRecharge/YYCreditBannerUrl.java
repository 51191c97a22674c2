package com.yy.mobile.ui.shortcutRecharge;

/**
 * Y币充值横幅地址配置（没有配置项：配置中心什么也不取）
 */
public class YYCreditBannerUrl {
}
