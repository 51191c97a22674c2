// Stand-in for the host's flavour-specific services: the host's recording stand-in.
package com.unionyy.mobile.spdt;

import com.yymobile.core.HostRecorder;

public class Spdt {

    public static <T> T ofOrNull(Class<T> type) {
        return HostRecorder.of(type);
    }
}
