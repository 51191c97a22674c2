/*
 * Factory for LiveMicOrderComponent, registered only under SocialBaseConfig; the InitConfig there
 * carries 0 as its second value rather than a resource id, and each creatInstance call returns a
 * new component with the given bundle.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.live.module.miclist.LiveMicOrderComponent;

import java.util.HashMap;

/**
 * 生成{@link LiveMicOrderComponent}的工具类
 */
public class LiveMicOrderComponentWrapper extends AbstractComponentWrapper<LiveMicOrderComponent> {

	public LiveMicOrderComponentWrapper() {
		super(400);
		mConfigs = new HashMap<>();
		mConfigs.put(SocialBaseConfig.class, new InitConfig(400, 0));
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
	 * Final, so subclasses cannot swap in another component type or skip setArguments.
	 */
	@Override
	public final LiveMicOrderComponent creatInstance(Bundle bundle) {
		LiveMicOrderComponent ret = new LiveMicOrderComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
