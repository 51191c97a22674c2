// Stand-in for the host's live-room template: the base of a popup component, a DialogFragment whose events are
// bound from its creation to its destruction.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

public class BasePopupComponent extends DialogFragment {

    private IComponentRoot mRoot;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void setRoot(IComponentRoot root) {
        mRoot = root;
    }

    public IComponentRoot getRoot() {
        return mRoot;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onEventBind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onEventUnBind();
    }

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void onOrientationChanged(boolean isLandscape) {
    }
}
