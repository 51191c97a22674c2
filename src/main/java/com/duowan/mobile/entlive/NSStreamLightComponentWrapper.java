/*
 * Factory for NSStreamLightComponent that registers no config entries and builds each component
 * with the caller's bundle attached as its arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.streamlight.NSStreamLightComponent;

import java.util.HashMap;

/**
 * 生成{@link NSStreamLightComponent}的工具类
 */
public class NSStreamLightComponentWrapper extends AbstractComponentWrapper<NSStreamLightComponent> {

	/**
	 * Passes 400 to the base constructor, the same value other wrappers in this package give each
	 * InitConfig, then starts from an empty config map.
	 */
	public NSStreamLightComponentWrapper() {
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

	@Override
	public final NSStreamLightComponent creatInstance(Bundle bundle) {
		NSStreamLightComponent ret = new NSStreamLightComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
