// Stand-in for the host's live-room template: the root of a screen's components. Applying a container puts the
// components its config lists into their views inside the container's view; popups are kept unplaced.
package com.duowan.mobile.basemedia.watchlive.template;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsMaker;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ComponentRoot implements IComponentRoot {

    private final FragmentActivity mActivity;
    private final ComponentsMaker mMaker;
    private final List<IComponent> mComponents = new ArrayList<>();

    public ComponentRoot(Activity activity, ComponentsMaker maker) {
        mActivity = (FragmentActivity) activity;
        mMaker = maker;
    }

    @Override
    public void applyContainer(int containerId, Object container) {
        View template = mActivity.findViewById(containerId);
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        for (Map.Entry<IComponent, Integer> made : mMaker.make(container).entrySet()) {
            IComponent component = made.getKey();
            component.setRoot(this);
            mComponents.add(component);
            if (made.getValue() != 0) {
                transaction.add(template.findViewById(made.getValue()).getId(), (Fragment) component);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public <T> T getComponentBehavior(Class<T> behavior) {
        for (IComponent component : mComponents) {
            if (behavior.isInstance(component)) {
                return behavior.cast(component);
            }
        }
        return null;
    }

    @Override
    public void clear() {
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        for (IComponent component : mComponents) {
            if (((Fragment) component).isAdded()) {
                transaction.remove((Fragment) component);
            }
        }
        mComponents.clear();
        transaction.commitNowAllowingStateLoss();
    }
}
