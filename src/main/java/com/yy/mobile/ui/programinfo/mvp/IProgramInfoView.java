/*
 * View contract for the anchor info bar, generic over the host type getIViewHost returns; receives
 * online count as text and a resource id through onLoadAuthV.
 */
package com.yy.mobile.ui.programinfo.mvp;

import android.view.View;

/**
 * 主播信息栏
 */
public interface IProgramInfoView<T> {
    T getIViewHost();

    View getRootView();

    long getCurrentUid();

    void onUpdateOnlineCount(String count);

    void onLoadAuthV(int resId);
}
