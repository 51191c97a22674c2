/*
 * Supplies a wrapper that builds BasicFuncitonComponent instances. Its constructor maps three base
 * config classes, with no MeiPai entry, to the same InitConfig with the show_screen_elements view
 * id. getConfigBundle returns no settings.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;

import java.util.HashMap;

public class BasicFuncitonComponentWrapper extends AbstractComponentWrapper<BasicFuncitonComponent> {

    public BasicFuncitonComponentWrapper() {
        super(400);
        mConfigs = new HashMap<>();
        mConfigs.put(OppoBaseConfig.class, new InitConfig(500, R.id.show_screen_elements));
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(500, R.id.show_screen_elements));
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(500, R.id.show_screen_elements));

    }

    @Override
    public final BasicFuncitonComponent creatInstance(Bundle bundle) {
        // A new component is created on each call and given the passed Bundle as its arguments.
        BasicFuncitonComponent ret = new BasicFuncitonComponent();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        // Always returns null; the ContainerConfig overload returns an empty Bundle instead.
        return null;
    }

    public Bundle getConfigBundle(ContainerConfig config) {
        // Returns a new empty Bundle on each call, whatever the config, including null.
        Bundle argument = new Bundle();

        return argument;
    }

}
