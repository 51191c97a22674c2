/*
 * Keeps one shared instance holding a path for effect resources. The path is built from the app
 * context's files directory and logged each time the setter runs.
 */
package com.yy.mobile.ui.turntable.core;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import java.io.File;

/**
 * 转盘动画资源管理：动画特效资源放在应用文件目录下的 turntable_effect 目录
 */
public class TurnTableAnimationResManager {
    private static final String TAG = "TurnTableAnimationResManager";
    private static final TurnTableAnimationResManager INSTANCE = new TurnTableAnimationResManager();

    /**
     * Null until setTurnTableEffectResRootDir runs; the path is only built, and no folder is
     * created.
     */
    private String mEffectResRootDir;

    public static TurnTableAnimationResManager getInstance() {
        return INSTANCE;
    }

    public void setTurnTableEffectResRootDir() {
        mEffectResRootDir = new File(BasicConfig.getInstance().getAppContext().getFilesDir(), "turntable_effect").getPath();
        MLog.info(TAG, "turntable effect res root dir: %s", mEffectResRootDir);
    }
}
