// Stand-in for the host's listener of a dialog's feedback button.
package com.yy.mobile.ui.utils.dialog;

public interface FeedbackDialogListener {
    void gotoFeedbackServerCenter();
}
