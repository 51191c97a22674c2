/*
 * Factory for LoadingComponent with an empty config map; creatInstance creates one new component
 * per call and sets the caller's bundle as its arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.social.ui.LoadingComponent;

import java.util.HashMap;

/**
 * 生成{@link LoadingComponent}的工具类
 */
public class LoadingComponentWrapper extends AbstractComponentWrapper<LoadingComponent> {

	public LoadingComponentWrapper() {
		super(400);
		mConfigs = new HashMap<>();
	}

	/**
	 * Returns null for every class.
	 */
	@Deprecated
	public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
		return null;
	}

	/**
	 * A new Bundle per call means components never share one arguments object.
	 */
	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	@Override
	public final LoadingComponent creatInstance(Bundle bundle) {
		LoadingComponent ret = new LoadingComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
