/*
 * Declares a single getter for the implementer's support Fragment.
 */
package com.yymobile.core.mic.uicore;

import android.support.v4.app.Fragment;

/**
 * 麦序组件的行为
 */
public interface IMicBehavior {
    Fragment getComponent();
}
