/*
 * Factory for ReplayDanMuComponent with no per-config entries; creatInstance returns a fresh
 * component whose arguments are the bundle it was given.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.mobilelive.danmumvp.ReplayDanMuComponent;

import java.util.HashMap;

/**
 * 生成{@link ReplayDanMuComponent}的工具类
 */
public class ReplayDanMuComponentWrapper extends AbstractComponentWrapper<ReplayDanMuComponent> {

	public ReplayDanMuComponentWrapper() {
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
	 * Nothing is read from config, so the same empty result comes back for any value, including
	 * null.
	 */
	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	@Override
	public final ReplayDanMuComponent creatInstance(Bundle bundle) {
		ReplayDanMuComponent ret = new ReplayDanMuComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
