/*
 * Builds LiveChannelDanMuComponent for the template factory and maps each base config that hosts
 * it to its placement. The constructor fills mConfigs, creatInstance creates the component with
 * the bundle as its arguments, and getConfigBundle gives an empty bundle.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.live.module.giftdanmu.LiveChannelDanMuComponent;
import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.HashMap;

/**
 * LiveChannelDanMuComponent的包装类
 * <li> include config & 业务初始化时机的配置及Component创建
 *
 */

public class LiveChannelDanMuComponentWrapper extends AbstractComponentWrapper<LiveChannelDanMuComponent> {

    public LiveChannelDanMuComponentWrapper() {
        super(400);
        mConfigs = new HashMap<>();
        // Only the Oppo and Entertainment base configs are keyed, the two factory lists that
        // include this component. Both use the same chat resource id.
        mConfigs.put(com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig.class, new InitConfig(400, R.id.basic_live_chat_component));//oppo模板配置
        mConfigs.put(com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig.class, new InitConfig(400, R.id.basic_live_chat_component));//娱乐模板配置
       }

    @Override
    public final LiveChannelDanMuComponent creatInstance(Bundle bundle) {
        // A new component is built on every call.
        LiveChannelDanMuComponent liveChannelDanMuComponent = new LiveChannelDanMuComponent();
        liveChannelDanMuComponent.setArguments(bundle);
        return liveChannelDanMuComponent;
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ContainerConfig> containerConfig) {
        // The deprecated overload always returns null.
        return null;
    }

    @Override
    public Bundle getConfigBundle(ContainerConfig containerConfig) {
        // Returns a new empty Bundle whatever config is passed, so the bundle given to
        // creatInstance carries no entries.
        Bundle mBundle = new Bundle();
        return mBundle;
    }

}
