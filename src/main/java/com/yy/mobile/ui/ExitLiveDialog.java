/*
 * Asks, on a mobile network, whether to keep watching when switching channels. notifyIfNeed
 * decides whether to ask and shows the dialog; button presses go through onClick to the optional
 * listener with LABEL_OK or LABEL_CANCEL. The remembered choice is kept in
 * NetworkWarningDialogState, which is shared beyond this instance.
 */
package com.yy.mobile.ui;

import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.LiveDialogLinkManager;
import com.yy.mobile.ui.ylink.NetworkWarningDialogState;
import com.yy.mobile.util.NetworkUtils;

/**
 * 在频道内切到另一个频道时，流量网络下先问是否继续观看（用户点过“继续观看”后不再提示）
 */
public class ExitLiveDialog {
    /**
     * Values handed to the listener: 1 for continue and 2 for exit.
     */
    private static final int LABEL_OK = 1;
    private static final int LABEL_CANCEL = 2;

    private final LiveDialogLinkManager mDialogLinkManager;
    private OnDialogClickListener mOnDialogClickListener;

    public ExitLiveDialog(LiveDialogLinkManager dialogLinkManager) {
        mDialogLinkManager = dialogLinkManager;
    }

    public void setmOnDialogClickListener(OnDialogClickListener listener) {
        mOnDialogClickListener = listener;
    }

    /**
     * @return 是否弹出了提示
     */
    public boolean notifyIfNeed() {
        // Skips the dialog when continue was chosen earlier or the network is not mobile; in
        // either case it returns false.
        if (NetworkWarningDialogState.INSTANCE.isContinueClicked()
                || !NetworkUtils.isMobile(mDialogLinkManager.getContext())) {
            return false;
        }
        mDialogLinkManager.showTitleMessageOkCancelDialog("注意", "处于流量网络，是否继续观看?",
                "继续观看", "退出观看", false, false, new DialogLinkManager.OkCancelDialogListener() {
                    @Override
                    public void onOk() {
                        // Set before the listener runs, so code reacting to the click already sees
                        // the continue choice recorded.
                        NetworkWarningDialogState.INSTANCE.setContinueClicked(true);
                        onClick(LABEL_OK);
                    }

                    @Override
                    public void onCancel() {
                        onClick(LABEL_CANCEL);
                    }
                });
        return true;
    }

    private void onClick(int label) {
        // With no listener set, the click is simply dropped.
        if (mOnDialogClickListener != null) {
            mOnDialogClickListener.onClick(label);
        }
    }

    public interface OnDialogClickListener {
        void onClick(int label);
    }
}
