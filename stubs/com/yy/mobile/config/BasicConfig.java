// Stand-in for the host's basic configuration: the application context (the running Application unless the host
// example sets one).
package com.yy.mobile.config;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.ApplicationInfo;

public class BasicConfig {

    private static final BasicConfig INSTANCE = new BasicConfig();

    private Context mAppContext;

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return mAppContext != null ? mAppContext : ActivityThread.currentApplication();
    }

    public boolean isDebuggable() {
        return (getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void setAppContext(Context context) {
        mAppContext = context;
    }
}
