/*
 * Contract a gift-button host implements so gift code can reach its activity, child fragment
 * manager and parent view, run validity and network checks, show toasts and show or hide a web
 * dialog of a given width and height.
 */
package com.yy.mobile.ui.profile.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * 礼物按钮所在的组件：礼物面板放在它的 parentView 里，网页弹窗也由它显示
 */
public interface GiftContext {
    FragmentActivity getActivity();

    FragmentManager getChildFragmentManager();

    View getParentView();

    boolean checkActivityValid();

    /**
     * 有网络返回 true，否则提示
     */
    boolean checkNetToast();

    void toast(int resId);

    void toast(String text);

    void showWebDialog(String url, int width, int height);

    void hideWebDialog();
}
