/*
 * Factory for MicOrderComponent, mapped only under GeneralBaseConfig to the mic-order view id;
 * each creatInstance call yields a new component holding the passed bundle as arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.mic.MicOrderComponent;

import java.util.HashMap;

/**
 * 生成{@link MicOrderComponent}的工具类
 */
public class MicOrderComponentWrapper extends AbstractComponentWrapper<MicOrderComponent> {

	public MicOrderComponentWrapper() {
		super(400);
		// Assigned before the put below; putting into the inherited field before this line would
		// lose the entry once the map is replaced.
		mConfigs = new HashMap<>();
		mConfigs.put(GeneralBaseConfig.class, new InitConfig(400, R.id.basic_live_mic_order_component));
	}

	@Deprecated
	public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
		return null;
	}

	/**
	 * Empty bundle, fresh each call.
	 */
	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	@Override
	public final MicOrderComponent creatInstance(Bundle bundle) {
		MicOrderComponent ret = new MicOrderComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
