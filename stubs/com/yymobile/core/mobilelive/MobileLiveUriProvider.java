// Stand-in for the host's web addresses of the live room.
package com.yymobile.core.mobilelive;

public class MobileLiveUriProvider {
    public static final String NOBLE_PERSONER_CENTER_URL = "https://web.yy.com/noble/personal-center.html";
    public static final String NOBLE_INFO_CENTER_URL = "https://web.yy.com/noble/info-center.html";
}
