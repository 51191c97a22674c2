package com.yy.mobile.ui.startask;

import com.yy.mobile.plugin.pluginunionlive.R;

public class TaskCommon {

    /** 连击任务各等级勋章，下标为等级 */
    public static final int[] ComboTaskMedalResId = {0, R.drawable.combo_task_medal_1, R.drawable.combo_task_medal_2,
            R.drawable.combo_task_medal_3, R.drawable.combo_task_medal_4, R.drawable.combo_task_medal_5,
            R.drawable.combo_task_medal_6};
}
