/*
 * Shows the turntable loading popup, whose dialog is a plain ProgressDialog carrying the loading
 * string.
 */
package com.yy.mobile.ui.turntable;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;

/**
 * 天天抽奖加载中
 */
public class TurnTableLoading extends BasePopupComponent {

    private static final String TAG = "TurnTableLoading";

    /**
     * Each call shows a new instance under the same tag, and nothing here checks whether one is
     * already showing.
     */
    public static void popuComponent(FragmentActivity activity) {
        new TurnTableLoading().show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.turntable_loading));
        return dialog;
    }
}
