/*
 * Factory for StreamLightComponent with an empty config map; creatInstance builds a new component
 * on every call and sets the given bundle as its arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.streamlight.StreamLightComponent;

import java.util.HashMap;

/**
 * 生成{@link StreamLightComponent}的工具类
 */
public class StreamLightComponentWrapper extends AbstractComponentWrapper<StreamLightComponent> {

	public StreamLightComponentWrapper() {
		super(400);
		mConfigs = new HashMap<>();
	}

	/**
	 * Returns null for any class.
	 */
	@Deprecated
	public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
		return null;
	}

	/**
	 * No key is put into the Bundle, so a component given it through creatInstance sees empty
	 * arguments.
	 */
	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	@Override
	public final StreamLightComponent creatInstance(Bundle bundle) {
		StreamLightComponent ret = new StreamLightComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
