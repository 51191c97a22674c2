// Stand-in for the host's dialog manager of a screen.
package com.yy.mobile.ui.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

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

    /**
     * Shows an AlertDialog with a title, a message and OK. The last three flags are the host's text styling, which
     * is not drawn here.
     */
    public void showTitleAndMessageOkDialog(CharSequence title, CharSequence message, CharSequence okText,
                                            boolean cancelable, boolean canceledOnTouchOutside,
                                            DialogInterface.OnClickListener okListener,
                                            DialogInterface.OnDismissListener dismissListener,
                                            boolean titleBold, boolean messageLeft, boolean okBold) {
        AlertDialog alert = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, okListener)
                .setOnDismissListener(dismissListener)
                .create();
        alert.setCanceledOnTouchOutside(canceledOnTouchOutside);
        alert.show();
    }

    /** Shows an AlertDialog with a title, a message, OK and Cancel. */
    public void showTitleMessageOkCancelDialog(String title, String message, String okText, String cancelText,
                                               boolean cancelable, boolean canceledOnTouchOutside,
                                               OkCancelDialogListener listener) {
        AlertDialog alert = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, (d, which) -> listener.onOk())
                .setNegativeButton(cancelText, (d, which) -> listener.onCancel())
                .create();
        alert.setCanceledOnTouchOutside(canceledOnTouchOutside);
        alert.show();
    }

    public interface OkExitDialogListener {
        void onMessageClick();

        void onOk();

        void onExit();
    }

    public interface OkCancelDialogListener {
        void onCancel();

        void onOk();
    }
}
