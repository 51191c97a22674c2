// Stand-in for the host's live-room template: makes the components of a container from a module's registry.
package com.duowan.mobile.basemedia.watchlive.template.generate;

import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ComponentsMaker {

    private final ComponentsFactory mFactory;

    public ComponentsMaker(ComponentsFactory factory) {
        mFactory = factory;
        factory.initClzMap();
    }

    /**
     * Makes the components of a container's config, each with the id of the view it goes in (0: none). The config is
     * the one the registry names for the container's class, else the base config a host container stands for (the
     * host's containers are given as their base config).
     */
    public Map<IComponent, Integer> make(Object container) {
        Class<?> config = mFactory.mContainerToConfigMap.get(container.getClass());
        if (config == null) {
            config = container.getClass();
        }
        Map<IComponent, Integer> made = new LinkedHashMap<>();
        List<Class<? extends IComponent>> components = mFactory.mConfigToComponentMap.get(config);
        if (components == null) {
            return made;
        }
        Class<?> extended = mFactory.mConfigExtendMap.get(config);
        ContainerConfig instance = (ContainerConfig) newInstance(extended != null ? extended : config);
        for (Class<? extends IComponent> component : components) {
            AbstractComponentWrapper<?> wrapper = (AbstractComponentWrapper<?>) newInstance(mFactory.mComponentWrappers.get(component));
            InitConfig init = wrapper.mConfigs.get(config);
            if (init != null) {
                made.put(wrapper.creatInstance(wrapper.getConfigBundle(instance)), init.containerId);
            }
        }
        return made;
    }

    private static Object newInstance(Class<?> type) {
        try {
            return type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + type.getName(), e);
        }
    }
}
