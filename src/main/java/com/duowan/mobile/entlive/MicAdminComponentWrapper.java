/*
 * Creates MicAdminComponent instances and maps four container config classes to InitConfig
 * entries, each using the basic_live_host_mic_component view id. The constructor fills the
 * inherited mConfigs map. getConfigBundle yields argument Bundles, and creatInstance wraps a
 * Bundle into a fresh component.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VivoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.mic.MicAdminComponent;

import java.util.HashMap;

/**
 * 生成{@link MicAdminComponent}的工具类
 */
public class MicAdminComponentWrapper extends AbstractComponentWrapper<MicAdminComponent> {

	public MicAdminComponentWrapper() {
		super(400);
		// No Social entry is added here. Vivo, Oppo and Entertainment get 400, and General gets
		// 200; every entry shares one view id.
		mConfigs = new HashMap<>();
		mConfigs.put(VivoBaseConfig.class, new InitConfig(400, R.id.basic_live_host_mic_component));
		mConfigs.put(OppoBaseConfig.class, new InitConfig(400, R.id.basic_live_host_mic_component));
		mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(400, R.id.basic_live_host_mic_component));
		mConfigs.put(GeneralBaseConfig.class, new InitConfig(200, R.id.basic_live_host_mic_component));
	}

	/**
	 * The deprecated Class overload returns null in every case.
	 */
	@Deprecated
	public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
		return null;
	}

	/**
	 * Allocates an empty Bundle per call and ignores config, so callers receive no preset
	 * arguments.
	 */
	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	/**
	 * Builds a new component for each call and attaches the given bundle, so calling
	 * getConfigBundle and then this produces a component with an empty arguments Bundle.
	 */
	@Override
	public final MicAdminComponent creatInstance(Bundle bundle) {
		MicAdminComponent ret = new MicAdminComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
