/*
 * Dialog fragment with one button whose click goes to a listener set beforehand with
 * setOnGoRollClick.
 */
package com.yy.mobile.ui.treasurechest;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * 获取转盘资格弹窗
 */
public class ObtainTicketDialog extends DialogFragment {

    private View.OnClickListener mOnGoRollClick;

    public void setOnGoRollClick(View.OnClickListener onGoRollClick) {
        mOnGoRollClick = onGoRollClick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_obtain_ticket, container, false);
        // The listener is read when the view is created, so it must be set before the dialog
        // shows; setting it later does not reach the button.
        root.findViewById(R.id.btn_go_roll).setOnClickListener(mOnGoRollClick);
        return root;
    }
}
