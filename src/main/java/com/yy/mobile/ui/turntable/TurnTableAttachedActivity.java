package com.yy.mobile.ui.turntable;

import com.yy.mobile.ui.BasePluginEntLiveActivity;

/**
 * 转座附属转盘界面
 */
public class TurnTableAttachedActivity extends BasePluginEntLiveActivity {
}
