// Stand-in for the host's OK/Cancel dialog with coloured buttons and an optional feedback button.
package com.yy.mobile.ui.utils.dialog;

public class FeedbackOkCancelColorDialog {

    final String mMessage;
    final String mOkText;
    final String mCancelText;
    final boolean mCancelable;
    final boolean mCanceledOnTouchOutside;
    final DialogLinkManager.OkCancelDialogListener mListener;
    final FeedbackDialogListener mFeedbackListener;
    final boolean mShowFeedback;

    /**
     * The okColor and cancelColor arguments are not kept, so DialogLinkManager shows this dialog's
     * buttons in the platform's default colours.
     */
    public FeedbackOkCancelColorDialog(String message, String okText, int okColor, String cancelText, int cancelColor,
                                       boolean cancelable, boolean canceledOnTouchOutside,
                                       DialogLinkManager.OkCancelDialogListener listener,
                                       FeedbackDialogListener feedbackListener, boolean showFeedback) {
        mMessage = message;
        mOkText = okText;
        mCancelText = cancelText;
        mCancelable = cancelable;
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        mListener = listener;
        mFeedbackListener = feedbackListener;
        mShowFeedback = showFeedback;
    }
}
