/*
 * Factory for OfficialProgramInfoComponent: no config classes are registered, and every
 * creatInstance call makes a new component whose arguments are the given bundle.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.programinfo.OfficialProgramInfoComponent;

import java.util.HashMap;

/**
 * 生成{@link OfficialProgramInfoComponent}的工具类
 */
public class OfficialProgramInfoComponentWrapper extends AbstractComponentWrapper<OfficialProgramInfoComponent> {

	public OfficialProgramInfoComponentWrapper() {
		super(400);
		mConfigs = new HashMap<>();
	}

	/**
	 * Always null, whatever class is given.
	 */
	@Deprecated
	public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
		return null;
	}

	/**
	 * The config parameter does not affect the result; every call gets its own new, empty Bundle.
	 */
	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	@Override
	public final OfficialProgramInfoComponent creatInstance(Bundle bundle) {
		OfficialProgramInfoComponent ret = new OfficialProgramInfoComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
