/*
 * init only writes a single info log line under the DelayTaskImplLive tag.
 */
package com.yy.mobile.plugin.pluginunionlive;

import com.yy.mobile.util.log.MLog;

/**
 * 插件启动后延后执行的任务；目前没有需要延后的任务
 */
public class DelayTaskImplLive {
    private static final String TAG = "DelayTaskImplLive";

    public void init() {
        MLog.info(TAG, "no delayed task");
    }
}
