/*
 * Factory for SocialProgramInfoFragment whose constructor registers no config classes and whose
 * creatInstance returns a new fragment carrying the caller's bundle as arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.programinfo.SocialProgramInfoFragment;

import java.util.HashMap;

/**
 * 生成{@link SocialProgramInfoFragment}的工具类
 */
public class SocialProgramInfoFragmentWrapper extends AbstractComponentWrapper<SocialProgramInfoFragment> {

	public SocialProgramInfoFragmentWrapper() {
		// Same 400 as the other wrappers in this package pass to the base constructor; the config
		// map is then reset to empty.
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
	public final SocialProgramInfoFragment creatInstance(Bundle bundle) {
		SocialProgramInfoFragment ret = new SocialProgramInfoFragment();
		ret.setArguments(bundle);
		return ret;
	}

}
