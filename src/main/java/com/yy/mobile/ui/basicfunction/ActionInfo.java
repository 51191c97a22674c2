/*
 * Mutable holder with public fields; the item's view comes from mActionViewCallBack.onSetView.
 */
package com.yy.mobile.ui.basicfunction;

import com.yy.mobile.ui.basicfunction.data.ActionCallBack;

/**
 * 侧滑功能菜单的一项：位置、序号、标签和它的视图
 */
public class ActionInfo {
    public int position;
    public int index;
    public String actionTag;
    public ActionCallBack mActionViewCallBack;
}
