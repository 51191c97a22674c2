// Stand-in for the host's net data helpers: the one Gson it parses with.
package com.yymobile.core.live.basedata;

import com.google.gson.Gson;

public class BaseNetDataUtil {

    private static final Gson GSON = new Gson();

    public static Gson getMGson() {
        return GSON;
    }
}
