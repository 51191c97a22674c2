/*
 * Builds LiveComponent instances for the inherited AbstractComponentWrapper machinery. The
 * constructor passes 400 to the base and fills the inherited mConfigs map with one InitConfig
 * keyed by EntertainmentBaseConfig. creatInstance makes a fresh component per call and sets the
 * given Bundle as its arguments. getConfigBundle gives null for a class and an empty Bundle for a
 * config object.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.live.livetemplate.LiveComponent;
import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.HashMap;

/**
 * 生成{@link LiveComponent}的工具类
 */
public class LiveComponentWrapper extends AbstractComponentWrapper<LiveComponent> {

	public LiveComponentWrapper() {
		super(400);
		mConfigs = new HashMap<>();
		mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(400, R.id.basic_live_module_component));
	}

	@Deprecated
	public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
		return null;
	}

	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	@Override
	public final LiveComponent creatInstance(Bundle bundle) {
		LiveComponent ret = new LiveComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
