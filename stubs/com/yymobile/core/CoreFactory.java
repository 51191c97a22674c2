// Stand-in for the host's older core registry; it serves the same cores as ICoreManagerBase.
package com.yymobile.core;

public class CoreFactory {

    public static <T> T getCore(Class<T> type) {
        return ICoreManagerBase.getCore(type);
    }
}
