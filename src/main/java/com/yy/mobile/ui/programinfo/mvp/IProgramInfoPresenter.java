/*
 * Presenter contract for the anchor info bar: five lifecycle callbacks plus two actions that each
 * take an anchor id.
 */
package com.yy.mobile.ui.programinfo.mvp;

/**
 * 主播信息栏
 */
public interface IProgramInfoPresenter {
    void onCreate();

    void onStart();

    void onResume();

    void onStop();

    void onDestroy();

    void profileAnchor(long anchorId);

    void clickAnchorInfo(long anchorId);
}
