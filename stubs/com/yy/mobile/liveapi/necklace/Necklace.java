// Stand-in for the host's necklace, the live room's bar of beads, for one bead: it makes the bead with its factory,
// puts the bead's view in the bar, and tells the bead when it is shown or hidden, turned, or destroyed. The beads
// the host configures (its config is HostRecorder's answer to "getBeadsConfigs", none by default) each get a necklace.
package com.yy.mobile.liveapi.necklace;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.yymobile.core.HostRecorder;

import java.util.ArrayList;
import java.util.List;

public class Necklace implements NecklaceContext {

    private final FragmentActivity mActivity;
    private final ViewGroup mBar;
    private Bead mBead;
    private boolean mVisible;

    public Necklace(FragmentActivity activity, ViewGroup bar) {
        mActivity = activity;
        mBar = bar;
    }

    /** Makes the host's configured beads in the bar with the factory of the bar's component. */
    @SuppressWarnings("unchecked")
    public static List<Necklace> createConfigured(FragmentActivity activity, ViewGroup bar, BeadFactory factory) {
        List<Necklace> made = new ArrayList<>();
        List<BeadsConfig> configs = HostRecorder.call(Necklace.class, "getBeadsConfigs", List.class);
        if (configs != null) {
            for (BeadsConfig config : configs) {
                Necklace necklace = new Necklace(activity, bar);
                necklace.create(factory, config);
                made.add(necklace);
            }
        }
        return made;
    }

    public Bead create(BeadFactory factory, BeadsConfig config) {
        mBead = factory.create(this, mActivity.getLifecycle(), config);
        mBead.onCreate();
        View view = mBead.onCreateView();
        if (view != null) {
            mBead.mView = view;
            mBar.addView(view);
            mBead.onViewCreated(view);
            setVisible(mVisible);
        }
        mBead.onEventBind();
        return mBead;
    }

    @Override
    public void requestShowSelf() {
        setVisible(true);
    }

    @Override
    public void requestHideSelf() {
        setVisible(false);
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    private void setVisible(boolean visible) {
        mVisible = visible;
        View view = mBead == null ? null : mBead.getView();
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            mBead.onVisibleChange(visible, 0);
        }
    }

    public void setOrientation(boolean isLandscape) {
        mBead.onOrientationChange(isLandscape);
    }

    public void destroy() {
        mBead.onEventUnBind();
        mBead.onDestroy();
        mBar.removeView(mBead.getView());
    }
}
