/*
 * Factory that builds BaseChannelDanMuComponent instances for the component template, registering
 * no container configs of its own and handing each new instance the caller's bundle as its
 * arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent;

import java.util.HashMap;

/**
 * 生成{@link BaseChannelDanMuComponent}的工具类
 */
public class BaseChannelDanMuComponentWrapper extends AbstractComponentWrapper<BaseChannelDanMuComponent> {

	public BaseChannelDanMuComponentWrapper() {
		super(400);
		// Replaces the inherited map with an empty one, so no config class is mapped to an
		// InitConfig here.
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

	@Override
	public final BaseChannelDanMuComponent creatInstance(Bundle bundle) {
		BaseChannelDanMuComponent ret = new BaseChannelDanMuComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
