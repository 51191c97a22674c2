// Stand-in for the host's live-room template: makes one component, with where it goes for each config.
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;

import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.Map;

public abstract class AbstractComponentWrapper<T extends IComponent> {

    protected Map<Class<? extends ContainerConfig>, InitConfig> mConfigs;

    public AbstractComponentWrapper(int priority) {
    }

    public abstract T creatInstance(Bundle bundle);

    public abstract Bundle getConfigBundle(Class<? extends ContainerConfig> config);

    public abstract Bundle getConfigBundle(ContainerConfig config);
}
