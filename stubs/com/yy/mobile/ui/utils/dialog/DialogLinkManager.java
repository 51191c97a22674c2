// Stand-in for the host's dialog manager of a screen.
package com.yy.mobile.ui.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class DialogLinkManager {

    private final Context mContext;

    public DialogLinkManager(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /** Shows the dialog as an AlertDialog: OK, Cancel, and a feedback button if the dialog asks for one. */
    public void showDialog(FeedbackOkCancelColorDialog dialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setMessage(dialog.mMessage)
                .setCancelable(dialog.mCancelable)
                .setPositiveButton(dialog.mOkText, (d, which) -> dialog.mListener.onOk())
                .setNegativeButton(dialog.mCancelText, (d, which) -> dialog.mListener.onCancel());
        if (dialog.mShowFeedback) {
            builder.setNeutralButton("意见反馈", (d, which) -> dialog.mFeedbackListener.gotoFeedbackServerCenter());
        }
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(dialog.mCanceledOnTouchOutside);
        alert.show();
    }

    public interface OkCancelDialogListener {
        void onCancel();

        void onOk();
    }
}
