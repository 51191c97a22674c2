/*
 * Factory for SlideFunctionsComponent: the constructor starts an empty config map and
 * creatInstance builds a new component per call with the passed bundle as arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.basicfunction.SlideFunctionsComponent;

import java.util.HashMap;

/**
 * 生成{@link SlideFunctionsComponent}的工具类
 */
public class SlideFunctionsComponentWrapper extends AbstractComponentWrapper<SlideFunctionsComponent> {

	/**
	 * 400 goes to the base constructor unchanged; no InitConfig entries follow, so the map stays
	 * empty.
	 */
	public SlideFunctionsComponentWrapper() {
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
	public final SlideFunctionsComponent creatInstance(Bundle bundle) {
		SlideFunctionsComponent ret = new SlideFunctionsComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
