// Stand-in for the host's chat message checks.
package com.yymobile.core.channel;

import android.util.Patterns;

public class MsgValidator {

    public static boolean matchUrl(String message) {
        return Patterns.WEB_URL.matcher(message).find();
    }
}
