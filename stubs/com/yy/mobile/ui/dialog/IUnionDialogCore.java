// Stand-in for the host's dialog core.
package com.yy.mobile.ui.dialog;

import android.support.v4.app.FragmentManager;

import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;

public interface IUnionDialogCore {
    void showOkCancelDialog(FragmentManager manager, String title, String content, String okText, String cancelText,
                            boolean alert, boolean cancelable, OkCancelDialogListener listener);
}
