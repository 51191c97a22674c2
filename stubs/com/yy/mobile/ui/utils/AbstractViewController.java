// Stand-in for the host's view controller: on create, its view is made, added to the container and set up, and
// its events are bound.
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractViewController {

    private Activity mActivity;

    public void attach(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void create(Bundle savedInstanceState, ViewGroup container) {
        View view = onCreateView(LayoutInflater.from(mActivity), container, savedInstanceState);
        if (view != null && container != null) {
            container.addView(view);
        }
        onViewCreated(view, savedInstanceState);
        onEventBind();
    }

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public boolean isLandScape() {
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }
}
