/*
 * Builds PluginsDanMuComponent instances for the base wrapper, passing 400 to the base constructor
 * and adding no InitConfig entries to mConfigs.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.plugins.PluginsDanMuComponent;

import java.util.HashMap;

/**
 * 生成{@link PluginsDanMuComponent}的工具类
 */
public class PluginsDanMuComponentWrapper extends AbstractComponentWrapper<PluginsDanMuComponent> {

	public PluginsDanMuComponentWrapper() {
		super(400);
		mConfigs = new HashMap<>();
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
	 * Final, so subclasses cannot change creation; each call yields a new component with the
	 * Bundle set as its arguments.
	 */
	@Override
	public final PluginsDanMuComponent creatInstance(Bundle bundle) {
		PluginsDanMuComponent ret = new PluginsDanMuComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
