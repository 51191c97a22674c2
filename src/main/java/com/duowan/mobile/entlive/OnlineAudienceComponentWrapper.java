/*
 * Factory for OnlineAudienceComponent; its constructor leaves the config map empty, and
 * creatInstance returns a new component each call with the supplied bundle as arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.audience.OnlineAudienceComponent;

import java.util.HashMap;

/**
 * 生成{@link OnlineAudienceComponent}的工具类
 */
public class OnlineAudienceComponentWrapper extends AbstractComponentWrapper<OnlineAudienceComponent> {

	public OnlineAudienceComponentWrapper() {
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

	/**
	 * Final, so every subclass builds this component the same way; a null bundle is handed to
	 * setArguments unchanged.
	 */
	@Override
	public final OnlineAudienceComponent creatInstance(Bundle bundle) {
		OnlineAudienceComponent ret = new OnlineAudienceComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
