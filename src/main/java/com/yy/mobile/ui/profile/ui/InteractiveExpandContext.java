/*
 * Contract for the interactive expand bar's host; it only exposes the activity.
 */
package com.yy.mobile.ui.profile.ui;

import android.support.v4.app.FragmentActivity;

/**
 * 互动扩展栏：配置下发的按钮所在的组件
 */
public interface InteractiveExpandContext {
    FragmentActivity getActivity();
}
