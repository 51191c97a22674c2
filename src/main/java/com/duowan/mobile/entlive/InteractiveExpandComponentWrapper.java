/*
 * Factory for InteractiveExpandComponent, registered only under EntertainmentBaseConfig with the
 * interactive-expand view id; creatInstance builds a new component each call and attaches the
 * caller's bundle as arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;

import java.util.HashMap;

/**
 * 生成{@link InteractiveExpandComponent}的工具类
 */
public class InteractiveExpandComponentWrapper extends AbstractComponentWrapper<InteractiveExpandComponent> {

	public InteractiveExpandComponentWrapper() {
		super(400);
		mConfigs = new HashMap<>();
		// Only this one config class is mapped, so lookups in this map by any other config class
		// find nothing.
		mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(400, R.id.basic_interactive_expand_component));
	}

	@Deprecated
	public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
		return null;
	}

	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	/**
	 * Arguments are set before the instance is returned, so callers receive a component already
	 * configured.
	 */
	@Override
	public final InteractiveExpandComponent creatInstance(Bundle bundle) {
		InteractiveExpandComponent ret = new InteractiveExpandComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
