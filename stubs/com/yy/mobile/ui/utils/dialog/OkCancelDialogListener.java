// Stand-in for the host's listener of an OK/Cancel dialog.
package com.yy.mobile.ui.utils.dialog;

public interface OkCancelDialogListener {
    void onCancel();

    void onOk();
}
