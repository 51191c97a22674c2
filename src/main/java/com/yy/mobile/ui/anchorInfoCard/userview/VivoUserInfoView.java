/*
 * UserInfoView subclass adding nothing; its constructor just calls the base.
 */
package com.yy.mobile.ui.anchorInfoCard.userview;

import android.content.Context;

/**
 * vivo 版本的用户信息 view
 */
public class VivoUserInfoView extends UserInfoView {

    public VivoUserInfoView(Context context) {
        super(context);
    }
}
