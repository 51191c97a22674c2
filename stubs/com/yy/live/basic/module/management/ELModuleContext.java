// Stand-in for the host's module context: the live-room component a module runs in, the views it may fill, and the
// saved state.
package com.yy.live.basic.module.management;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

public class ELModuleContext {

    private final Fragment mComponent;
    private final Bundle mSaveInstance;
    private final ViewGroup[] mViews;

    public ELModuleContext(Fragment component, Bundle saveInstance, ViewGroup... views) {
        mComponent = component;
        mSaveInstance = saveInstance;
        mViews = views;
    }

    public Fragment getComponent() {
        return mComponent;
    }

    public ViewGroup getView(int index) {
        return mViews[index];
    }

    public Bundle getSaveInstance() {
        return mSaveInstance;
    }
}
