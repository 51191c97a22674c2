// Stand-in for the host's personal-card API; the plug-in implements it: the host shows an anchor's card through it.
package com.yy.mobile.liveapi.user;

import android.support.v4.app.FragmentManager;

import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams;

public interface PersonalInfoCardShowApi {
    void showAnchorPersonalCard(FragmentManager fragmentManager, long uid, PersonalInfoCardParams params);
}
