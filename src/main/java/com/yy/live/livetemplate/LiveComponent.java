/*
 * Hosts two live-room modules inside a bare FrameLayout. onViewCreated builds and initializes the
 * modules and then binds bus events; the visibility handlers pass each event only to the modules
 * it targets. onDestroyView unbinds first, then disposes and drops the modules, so mModules is
 * only populated between view creation and destruction.
 */
package com.yy.live.livetemplate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.event.ModuleInvisibleEvent;
import com.yy.live.basic.module.event.ModuleVisibleEvent;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.live.module.richtop.RichTopModule;
import com.yy.live.module.weekstar.WeekStarModule;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间的模块组件：贡献榜入口与周星模块在它的视图里
 */
public class LiveComponent extends Component {

    private final List<ELBasicModule> mModules = new ArrayList<>();
    private EventBinder mLiveComponentSniperEventBinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Modules are created for each view; without the clear in onDestroyView, a second view
        // creation would leave four entries.
        mModules.add(new RichTopModule());
        mModules.add(new WeekStarModule());
        // Each module gets its own context, which wraps this component, the saved state and the
        // root view as its parent.
        for (ELBasicModule module : mModules) {
            module.init(new ELModuleContext(this, savedInstanceState, (ViewGroup) view), "");
        }
        // The binder is created once and reused if the view is recreated.
        if (mLiveComponentSniperEventBinder == null) {
            mLiveComponentSniperEventBinder = new LiveComponent$$EventBinder();
        }
        // Binding comes after init, so no visibility event reaches a module that has not been
        // initialized.
        mLiveComponentSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        for (ELBasicModule module : mModules) {
            module.onOrientationChanges(isLandscape);
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onModuleVisible(ModuleVisibleEvent event) {
        for (ELBasicModule module : mModules) {
            // isTarget receives the component class name and the module class name, so one event
            // can address a single module here.
            if (event.isTarget(LiveComponent.class.getName(), module.getClass().getName())) {
                module.onModuleVisible();
            }
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onModuleInvisible(ModuleInvisibleEvent event) {
        for (ELBasicModule module : mModules) {
            if (event.isTarget(LiveComponent.class.getName(), module.getClass().getName())) {
                module.onModuleInvisible();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first stops events before the modules are disposed.
        if (mLiveComponentSniperEventBinder != null) {
            mLiveComponentSniperEventBinder.unBindEvent();
        }
        for (ELBasicModule module : mModules) {
            module.onDispose();
        }
        mModules.clear();
    }
}
