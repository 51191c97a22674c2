package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.revenue.IRevenueActApi;

/**
 * 营收活动接口的插件实现
 */
public class RevenueActApiImpl implements IRevenueActApi {

    /** 离开频道时清理活动状态；插件这里没有要清理的状态 */
    @Override
    public void clear() {
    }
}
