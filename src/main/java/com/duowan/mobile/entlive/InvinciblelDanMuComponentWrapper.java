/*
 * Factory for InvinciblelDanMuComponent: an empty config map from the constructor, and a
 * creatInstance that returns a new component with the supplied bundle set as its arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.live.module.InvincibleDanmu.InvinciblelDanMuComponent;

import java.util.HashMap;

/**
 * 生成{@link InvinciblelDanMuComponent}的工具类
 */
public class InvinciblelDanMuComponentWrapper extends AbstractComponentWrapper<InvinciblelDanMuComponent> {

	public InvinciblelDanMuComponentWrapper() {
		super(400);
		mConfigs = new HashMap<>();
	}

	/**
	 * Class-based overload; it returns null for every input, so callers must not rely on a bundle
	 * from it.
	 */
	@Deprecated
	public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
		return null;
	}

	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	@Override
	public final InvinciblelDanMuComponent creatInstance(Bundle bundle) {
		InvinciblelDanMuComponent ret = new InvinciblelDanMuComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
