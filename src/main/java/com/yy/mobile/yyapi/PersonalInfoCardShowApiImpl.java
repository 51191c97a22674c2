/*
 * Shows the anchor personal card component for a uid and params on the given fragment manager.
 */
package com.yy.mobile.yyapi;

import android.support.v4.app.FragmentManager;

import com.yy.mobile.liveapi.user.PersonalInfoCardShowApi;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams;
import com.yy.mobile.ui.personalcard.component.AnchorPersonalCardComponent;

/**
 * 个人名片接口的插件实现
 */
public class PersonalInfoCardShowApiImpl implements PersonalInfoCardShowApi {

    @Override
    public void showAnchorPersonalCard(FragmentManager fragmentManager, long uid, PersonalInfoCardParams params) {
        // Each call shows a new instance, always under the same fixed tag.
        AnchorPersonalCardComponent.newInstance(uid, params).show(fragmentManager, "AnchorPersonalCardComponent");
    }
}
