/*
 * User info view contract for registering a callback on head taps.
 */
package com.yy.mobile.ui.anchorInfoCard.userview;

import android.view.View;

/**
 * 主播名片的用户信息 view
 */
public interface IUserInfoView {

    void addOnHeadClickListener(OnHeadClickListener listener);

    interface OnHeadClickListener {
        void onHeadClick(View view);
    }
}
