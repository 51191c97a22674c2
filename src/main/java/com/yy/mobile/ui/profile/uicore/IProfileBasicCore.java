/*
 * Profile core contract with one operation, taking the View of the component to hide.
 */
package com.yy.mobile.ui.profile.uicore;

import android.view.View;

/**
 * 个人资料页
 */
public interface IProfileBasicCore {
    void hidePersonalPageComponent(View view);
}
