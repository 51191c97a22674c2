/*
 * Produces MicFreedomComponent instances and registers InitConfig entries for three container
 * config classes, all pointing at the basic_live_free_mic_component view id. The constructor
 * populates mConfigs, getConfigBundle returns argument Bundles, and creatInstance builds a
 * component from one.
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
import com.yy.mobile.ui.mic.MicFreedomComponent;

import java.util.HashMap;

/**
 * 生成{@link MicFreedomComponent}的工具类
 */
public class MicFreedomComponentWrapper extends AbstractComponentWrapper<MicFreedomComponent> {

	public MicFreedomComponentWrapper() {
		super(400);
		// Only Oppo, Entertainment and General are mapped, so Vivo and Social have no entry.
		// General uses 200 where the other two use 400.
		mConfigs = new HashMap<>();
		mConfigs.put(OppoBaseConfig.class, new InitConfig(400, R.id.basic_live_free_mic_component));
		mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(400, R.id.basic_live_free_mic_component));
		mConfigs.put(GeneralBaseConfig.class, new InitConfig(200, R.id.basic_live_free_mic_component));
	}

	/**
	 * Kept only as a deprecated overload, and it always yields null.
	 */
	@Deprecated
	public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
		return null;
	}

	/**
	 * The returned Bundle is freshly created and left empty, regardless of config.
	 */
	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	/**
	 * Returns a new instance whose arguments are exactly the bundle passed in.
	 */
	@Override
	public final MicFreedomComponent creatInstance(Bundle bundle) {
		MicFreedomComponent ret = new MicFreedomComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
