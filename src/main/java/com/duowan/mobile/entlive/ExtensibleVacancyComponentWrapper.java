/*
 * Builds ExtensibleVacancyComponent for the template factory and holds its placement for the one
 * base config that uses it. The constructor fills mConfigs, and creatInstance attaches the given
 * bundle as the new component's arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.vacancy.ui.ExtensibleVacancyComponent;

import java.util.HashMap;

/**
 * ExtensibleVacancyComponent的包装类
 * <li> include config & 业务初始化时机的配置及Component创建
 */

public class ExtensibleVacancyComponentWrapper extends AbstractComponentWrapper<ExtensibleVacancyComponent> {

    public ExtensibleVacancyComponentWrapper() {
        super(500);
        mConfigs = new HashMap<>();
        // Only OppoBaseConfig is keyed, because the Oppo list is the only factory list containing
        // this component. Here the InitConfig number equals the 500 given to super.
        mConfigs.put(com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig.class, new InitConfig(500, R.id.op_extensible_vacancy_component));//麦位,普通模板配置
       }

    @Override
    public final ExtensibleVacancyComponent creatInstance(Bundle bundle) {
        // A fresh instance is made each call.
        ExtensibleVacancyComponent extensibleVacancyComponent = new ExtensibleVacancyComponent();
        extensibleVacancyComponent.setArguments(bundle);
        return extensibleVacancyComponent;
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ContainerConfig> containerConfig) {
        // The deprecated overload always yields null.
        return null;
    }

    @Override
    public Bundle getConfigBundle(ContainerConfig containerConfig) {
        // The config argument is ignored; each call returns a new empty Bundle.
        Bundle mBundle = new Bundle();
        return mBundle;
    }

}
