package com.yy.mobile.ui.firstrecharge;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 礼物面板上的首充入口
 */
public class FirstRechargeBanner {

    public void init(Activity activity, ViewGroup container, int from) {
    }

    public void onDestroy() {
    }
}
