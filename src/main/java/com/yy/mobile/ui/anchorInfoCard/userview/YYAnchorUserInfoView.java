/*
 * UserInfoView subclass with no behavior beyond the base constructor it calls.
 */
package com.yy.mobile.ui.anchorInfoCard.userview;

import android.content.Context;

/**
 * vivo、oppo 主播版本的用户信息 view
 */
public class YYAnchorUserInfoView extends UserInfoView {

    public YYAnchorUserInfoView(Context context) {
        super(context);
    }
}
