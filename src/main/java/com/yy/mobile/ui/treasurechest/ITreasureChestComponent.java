/*
 * View contract for the treasure chest. It shows a countdown and visibility, starts and stops the
 * chest animation, and opens result, introduction, H5 and ticket dialogs. It also shows toasts,
 * navigates, and reports orientation and context.
 */
package com.yy.mobile.ui.treasurechest;

import android.content.Context;

import com.yy.mobile.mvp.MvpView;

/**
 * 宝箱入口组件，由 {@link TreasureChestPresenter} 驱动
 */
public interface ITreasureChestComponent extends MvpView {
    void updateTimerView(String timeText);

    void setTimerVisibility(boolean visible);

    void setComponentVisibility(boolean visible);

    /**
     * The extra flag tells the view whether the keyboard caused the change.
     */
    void setComponentVisibility(boolean visible, boolean causedByKeyboard);

    void showRollResultDialog(String baseUrl);

    void showUnfinishedDialog(String baseUrl, boolean isFollow);

    void showIntroduceDialog(String baseUrl);

    void showToast(String str);

    void startTreasureAnimation();

    void stopTreasureAnimation();

    boolean isLandScape();

    void showH5Dialog(String url);

    void showObtainTicketDialog();

    Context getMContext();

    void navigation(String action);

    void setIntercept(boolean flag);
}
