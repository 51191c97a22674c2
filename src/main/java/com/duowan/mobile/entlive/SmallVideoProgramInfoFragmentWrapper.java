/*
 * Factory for SmallVideoProgramInfoFragment, registering no container configs; every creatInstance
 * call produces a new fragment with the given bundle set as its arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoFragment;

import java.util.HashMap;

/**
 * 生成{@link SmallVideoProgramInfoFragment}的工具类
 */
public class SmallVideoProgramInfoFragmentWrapper extends AbstractComponentWrapper<SmallVideoProgramInfoFragment> {

	public SmallVideoProgramInfoFragmentWrapper() {
		super(400);
		mConfigs = new HashMap<>();
	}

	@Deprecated
	public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
		return null;
	}

	/**
	 * Each call yields its own empty Bundle.
	 */
	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	/**
	 * Declared final and overriding the base hook, so subclasses can neither change the fragment
	 * type nor skip setting arguments.
	 */
	@Override
	public final SmallVideoProgramInfoFragment creatInstance(Bundle bundle) {
		SmallVideoProgramInfoFragment ret = new SmallVideoProgramInfoFragment();
		ret.setArguments(bundle);
		return ret;
	}

}
