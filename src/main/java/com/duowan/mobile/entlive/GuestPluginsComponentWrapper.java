/*
 * Builds GuestPluginsComponent for the template factory and records its placement per base config.
 * The constructor fills mConfigs, creatInstance makes the component with the supplied bundle as
 * its arguments, and getConfigBundle returns an empty bundle.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.plugins.components.GuestPluginsComponent;

import java.util.HashMap;

/**
 * GuestPluginsComponent的包装类
 * <li> include config & 业务初始化时机的配置及Component创建
 *
 */

public class GuestPluginsComponentWrapper extends AbstractComponentWrapper<GuestPluginsComponent> {

    public GuestPluginsComponentWrapper() {
        // 400 is passed to super, the same number each InitConfig below uses.
        super(400);
        mConfigs = new HashMap<>();
        // The keys are the Vivo, Oppo and Entertainment base configs, matching the three factory
        // lists that contain GuestPluginsComponent. All three point at the same resource id.
        mConfigs.put(com.duowan.mobile.basemedia.watchlive.template.container.config.VivoBaseConfig.class, new InitConfig(400, R.id.basic_play_center_plugin));//普通模板配置,宾果
        mConfigs.put(com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig.class, new InitConfig(400, R.id.basic_play_center_plugin));//普通模板配置,宾果
        mConfigs.put(com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig.class, new InitConfig(400, R.id.basic_play_center_plugin));//娱乐模板配置,宾果
       }

    @Override
    public final GuestPluginsComponent creatInstance(Bundle bundle) {
        // No instance is reused; each call builds a new one.
        GuestPluginsComponent guestPluginsComponent = new GuestPluginsComponent();
        guestPluginsComponent.setArguments(bundle);
        return guestPluginsComponent;
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ContainerConfig> containerConfig) {
        // The deprecated overload always returns null, so callers must not rely on it for a
        // bundle.
        return null;
    }

    @Override
    public Bundle getConfigBundle(ContainerConfig containerConfig) {
        // Ignores its argument and returns a new empty Bundle.
        Bundle mBundle = new Bundle();
        return mBundle;
    }

}
