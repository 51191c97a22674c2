/*
 * init requests IPkCore from ICoreManagerBase and discards the result; the request itself is the
 * only effect.
 */
package com.yy.mobile.plugin.pluginunionlive;

import com.yy.mobile.liveapi.pk.IPkCore;
import com.yymobile.core.ICoreManagerBase;

/**
 * 插件启动时创建需要一直监听事件的核心（Darts 单例，只创建一次）
 */
public class EntLiveCoreManager {

    public static void init() {
        getCore();
    }

    public static void getCore() {
        ICoreManagerBase.getCore(IPkCore.class);
    }
}
