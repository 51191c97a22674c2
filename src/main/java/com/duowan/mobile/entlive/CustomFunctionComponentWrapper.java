/*
 * Builds CustomFunctionComponent for the template factory and records, per base config, where the
 * component is placed. The constructor fills mConfigs, creatInstance makes a new component from
 * the given bundle, and the non-deprecated getConfigBundle supplies an empty bundle.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.profile.CustomFunctionComponent;

import java.util.HashMap;

/**
 * CustomFunctionComponent的包装类
 * <li> include config & 业务初始化时机的配置及Component创建
 *
 */

public class CustomFunctionComponentWrapper extends AbstractComponentWrapper<CustomFunctionComponent> {

    public CustomFunctionComponentWrapper() {
        // 500 goes to the superclass unchanged, while each per-config InitConfig below uses 400.
        super(500);
        mConfigs = new HashMap<>();
        // The keys are the Vivo, Oppo and Entertainment base configs, the same three whose factory
        // lists include CustomFunctionComponent. All three use one resource id.
        mConfigs.put(com.duowan.mobile.basemedia.watchlive.template.container.config.VivoBaseConfig.class, new InitConfig(400, R.id.basic_live_custom_func_component));//实况自定义功能，普通模板配置
        mConfigs.put(com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig.class, new InitConfig(400, R.id.basic_live_custom_func_component));//实况自定义功能，普通模板配置
        mConfigs.put(com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig.class, new InitConfig(400, R.id.basic_live_custom_func_component));//实况自定义功能，娱乐模板配置
       }

    @Override
    public final CustomFunctionComponent creatInstance(Bundle bundle) {
        // A new component is made on every call; nothing is cached.
        CustomFunctionComponent customFunctionComponent = new CustomFunctionComponent();
        customFunctionComponent.setArguments(bundle);
        return customFunctionComponent;
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ContainerConfig> containerConfig) {
        // The deprecated overload always returns null, so any caller of it gets no bundle.
        return null;
    }

    @Override
    public Bundle getConfigBundle(ContainerConfig containerConfig) {
        // Ignores the config and returns a new empty Bundle, never null.
        Bundle mBundle = new Bundle();
        return mBundle;
    }

}
