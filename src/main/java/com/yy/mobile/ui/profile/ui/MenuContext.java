/*
 * Contract for the menu button's host: its activity, its child fragment manager and a validity
 * check.
 */
package com.yy.mobile.ui.profile.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * 更多菜单按钮所在的组件
 */
public interface MenuContext {
    FragmentActivity getActivity();

    FragmentManager getChildFragmentManager();

    boolean checkActivityValid();
}
