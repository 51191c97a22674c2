// Stand-in for the host's information on a mobile live.
package com.yymobile.core.mobilelive;

public class MobileLiveInfo {
    public String title;
}
