/*
 * Supplies the view for a slide menu item through onSetView.
 */
package com.yy.mobile.ui.basicfunction.data;

import android.view.View;

/**
 * 侧滑菜单项的视图
 */
public interface ActionCallBack {
    View onSetView();
}
