/*
 * Activity whose lifetime is mirrored in a static flag: the flag is set after the base onCreate
 * and cleared after the base onDestroy, so other code can test whether the screen has been
 * created.
 */
package com.yy.mobile.ui.swivelChair;

import android.os.Bundle;

import com.yy.mobile.ui.BasePluginEntLiveActivity;

/**
 * 转座界面
 */
public class SwivelChairActivity extends BasePluginEntLiveActivity {
    /** 界面已创建 */
    public static boolean isCreateTurnChairAttachedActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreateTurnChairAttachedActivity = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isCreateTurnChairAttachedActivity = false;
    }
}
