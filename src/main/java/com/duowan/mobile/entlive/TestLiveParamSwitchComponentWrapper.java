/*
 * Creates TestLiveParamSwitchComponent instances and, unlike the other wrappers, maps container
 * configs to different view ids per config family: MeiPai, Vivo and Oppo. The constructor fills
 * mConfigs, getConfigBundle returns argument Bundles, and creatInstance builds a component around
 * one.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiMultiBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VivoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent;

import java.util.HashMap;

/**
 * 生成{@link TestLiveParamSwitchComponent}的工具类
 */
public class TestLiveParamSwitchComponentWrapper extends AbstractComponentWrapper<TestLiveParamSwitchComponent> {

	public TestLiveParamSwitchComponentWrapper() {
		super(400);
		// MeiPaiMulti and MeiPai share 400 and the meipai_live_param_switch_component id. Vivo
		// gets 100 with its own vivo id, and Oppo gets 400 with an oppo id. Entertainment, General
		// and Social are not mapped.
		mConfigs = new HashMap<>();
		mConfigs.put(MeiPaiMultiBaseConfig.class, new InitConfig(400, R.id.meipai_live_param_switch_component));
		mConfigs.put(VivoBaseConfig.class, new InitConfig(100, R.id.vivo_live_param_switch_component));
		mConfigs.put(MeiPaiBaseConfig.class, new InitConfig(400, R.id.meipai_live_param_switch_component));
		mConfigs.put(OppoBaseConfig.class, new InitConfig(400, R.id.oppo_live_param_switch_component));
	}

	/**
	 * The Class overload is deprecated and always returns null.
	 */
	@Deprecated
	public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
		return null;
	}

	/**
	 * Returns a fresh, empty Bundle, and config is unused.
	 */
	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	/**
	 * Builds a new TestLiveParamSwitchComponent for each call and attaches the bundle as given.
	 */
	@Override
	public final TestLiveParamSwitchComponent creatInstance(Bundle bundle) {
		TestLiveParamSwitchComponent ret = new TestLiveParamSwitchComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
