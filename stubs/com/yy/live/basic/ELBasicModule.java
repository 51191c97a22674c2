// Stand-in for the host's base of live-room modules: init keeps the activity, the module context and the component
// and binds the module's events; onDispose unbinds them.
package com.yy.live.basic;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.yy.live.basic.module.management.ELModuleContext;

public abstract class ELBasicModule {

    protected Activity mContext;
    protected ELModuleContext modudleContext;
    protected Fragment mComponent;

    public void init(ELModuleContext moduleContext, String extend) {
        modudleContext = moduleContext;
        mComponent = moduleContext.getComponent();
        mContext = mComponent.getActivity();
        onEventBind();
    }

    public abstract void onOrientationChanges(boolean isLandscape);

    public void onDispose() {
        onEventUnBind();
    }

    public Activity getContext() {
        return mContext;
    }

    public boolean checkActivityValid() {
        return mContext != null && !mContext.isFinishing();
    }

    public void setComponentVisibility(int activityId, int visibility) {
    }

    public void onModuleGone() {
    }

    public void onModuleVisible() {
    }

    public void onModuleInvisible() {
    }

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }
}
