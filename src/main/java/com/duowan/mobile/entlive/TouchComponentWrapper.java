/*
 * Supplies TouchComponent instances and registers four container config classes, each with 500 and
 * the basic_live_touch_component view id. The constructor fills mConfigs, getConfigBundle provides
 * argument Bundles, and creatInstance creates the component from one.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.touch.TouchComponent;

import java.util.HashMap;

/**
 * 生成{@link TouchComponent}的工具类
 */
public class TouchComponentWrapper extends AbstractComponentWrapper<TouchComponent> {

	public TouchComponentWrapper() {
		super(400);
		// Oppo, Entertainment, General and Social all map to the same entry. Vivo is the one
		// config of this set with no mapping, so these keys differ from MicAdmin's, for example.
		mConfigs = new HashMap<>();
		mConfigs.put(OppoBaseConfig.class, new InitConfig(500, R.id.basic_live_touch_component));
		mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(500, R.id.basic_live_touch_component));
		mConfigs.put(GeneralBaseConfig.class, new InitConfig(500, R.id.basic_live_touch_component));
		mConfigs.put(SocialBaseConfig.class, new InitConfig(500, R.id.basic_live_touch_component));
	}

	/**
	 * Deprecated overload that gives null every time.
	 */
	@Deprecated
	public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
		return null;
	}

	/**
	 * Allocates a new empty Bundle per call and does not read config.
	 */
	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	/**
	 * Returns a new TouchComponent whose arguments are the bundle passed in.
	 */
	@Override
	public final TouchComponent creatInstance(Bundle bundle) {
		TouchComponent ret = new TouchComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
