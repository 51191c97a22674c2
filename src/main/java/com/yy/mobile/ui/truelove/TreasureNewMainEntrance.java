package com.yy.mobile.ui.truelove;

import android.support.v4.app.DialogFragment;

/**
 * 珍爱团开通入口弹窗，参数 url 为开通页
 */
public class TreasureNewMainEntrance extends DialogFragment {
}
