/*
 * Declares a single getter for the implementer's DialogFragment.
 */
package com.yymobile.core.mic.uicore;

import android.support.v4.app.DialogFragment;

/**
 * 麦序与在线列表弹窗的行为
 */
public interface IMicAndOnlineBehavior {
    DialogFragment getComponent();
}
