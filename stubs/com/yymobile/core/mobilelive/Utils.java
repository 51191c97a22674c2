// Stand-in for the host's mobile-live utilities: the host example runs its screens windowed.
package com.yymobile.core.mobilelive;

public class Utils {

    public static boolean isFullScreen() {
        return false;
    }
}
