/*
 * Factory for GameStreamLightComponent with no per-config entries; each creatInstance call returns
 * a new component carrying the given bundle as its arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.streamlight.GameStreamLightComponent;

import java.util.HashMap;

/**
 * 生成{@link GameStreamLightComponent}的工具类
 */
public class GameStreamLightComponentWrapper extends AbstractComponentWrapper<GameStreamLightComponent> {

	public GameStreamLightComponentWrapper() {
		super(400);
		mConfigs = new HashMap<>();
	}

	/**
	 * Always returns null for any class argument.
	 */
	@Deprecated
	public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
		return null;
	}

	/**
	 * Builds a separate empty Bundle per call; nothing is put in it, whatever config is passed,
	 * null included.
	 */
	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	@Override
	public final GameStreamLightComponent creatInstance(Bundle bundle) {
		GameStreamLightComponent ret = new GameStreamLightComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
