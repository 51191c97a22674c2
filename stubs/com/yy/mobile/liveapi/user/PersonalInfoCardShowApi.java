// Stand-in for the host's personal-card API; the plug-in implements it.
package com.yy.mobile.liveapi.user;

public interface PersonalInfoCardShowApi {
}
