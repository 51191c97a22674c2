/*
 * Supplies a wrapper that builds AudienceVideoViewFragment instances and the data used to place
 * and configure them. The constructor fills the inherited mConfigs map, giving each of four base
 * config classes the same InitConfig with the basic_live_video_component view id. creatInstance
 * makes a fragment carrying a given Bundle, and getConfigBundle builds that kind of Bundle from a
 * container config.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.container.config.MeiPaiContainerConfig;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;

import java.util.HashMap;

public class AudienceVideoViewFragmentWrapper extends AbstractComponentWrapper<AudienceVideoViewFragment> {

    public AudienceVideoViewFragmentWrapper() {
        super(500);

        mConfigs = new HashMap<>();
        mConfigs.put(MeiPaiBaseConfig.class, new InitConfig(100, R.id.basic_live_video_component));
        mConfigs.put(OppoBaseConfig.class, new InitConfig(100, R.id.basic_live_video_component));
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(100, R.id.basic_live_video_component));
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(100, R.id.basic_live_video_component));
    }

    @Override
    public final AudienceVideoViewFragment creatInstance(Bundle bundle) {
        AudienceVideoViewFragment ret = new AudienceVideoViewFragment();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        // Always returns null, unlike the overload below, which never returns null.
        return null;
    }

    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();

        // Only a MeiPaiContainerConfig adds anything; any other config, or null, fails the check
        // and yields an empty Bundle. The cast to Object lets the check compile however the two
        // types are related.
        if ((Object) config instanceof MeiPaiContainerConfig) {
            Bundle nonStaticArgument = ((MeiPaiContainerConfig) (Object) config).initAudienceVideoViewFragment();
            if (nonStaticArgument != null) {
                argument.putAll(nonStaticArgument);
            }
        }

        return argument;
    }

}
