// Stand-in for the host's watching room: the live-room screen that the plug-in's proxies decorate.
package com.duowan.mobile.basemedia.watchlive.activity;

import android.app.Activity;

import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

public interface IViewingRoom<T> {
    Activity getActivity();

    DialogLinkManager getDialogManager();

    void autoSwapToNextChannel();
}
