/*
 * Builds MobileLiveReplayChatComponent instances. The constructor passes 400 to the base and
 * leaves the inherited mConfigs map empty. creatInstance returns a new component per call,
 * carrying the supplied Bundle as its arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayChatComponent;

import java.util.HashMap;

/**
 * 生成{@link MobileLiveReplayChatComponent}的工具类
 */
public class MobileLiveReplayChatComponentWrapper extends AbstractComponentWrapper<MobileLiveReplayChatComponent> {

	public MobileLiveReplayChatComponentWrapper() {
		super(400);
		mConfigs = new HashMap<>();
	}

	@Deprecated
	public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
		return null;
	}

	/**
	 * Ignores its config and returns a fresh, empty Bundle each time.
	 */
	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	@Override
	public final MobileLiveReplayChatComponent creatInstance(Bundle bundle) {
		MobileLiveReplayChatComponent ret = new MobileLiveReplayChatComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
