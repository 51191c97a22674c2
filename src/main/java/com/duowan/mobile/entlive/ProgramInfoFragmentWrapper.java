/*
 * Factory for ProgramInfoFragment that registers no config classes; each creatInstance call
 * creates a new fragment and sets the given bundle as its arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.programinfo.ProgramInfoFragment;

import java.util.HashMap;

/**
 * 生成{@link ProgramInfoFragment}的工具类
 */
public class ProgramInfoFragmentWrapper extends AbstractComponentWrapper<ProgramInfoFragment> {

	public ProgramInfoFragmentWrapper() {
		super(400);
		mConfigs = new HashMap<>();
	}

	@Deprecated
	public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
		return null;
	}

	/**
	 * Fresh empty Bundle per call.
	 */
	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	@Override
	public final ProgramInfoFragment creatInstance(Bundle bundle) {
		// A new object on every call, so two calls never return the same instance.
		ProgramInfoFragment ret = new ProgramInfoFragment();
		ret.setArguments(bundle);
		return ret;
	}

}
