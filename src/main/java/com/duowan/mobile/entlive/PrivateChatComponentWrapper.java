/*
 * Factory for PrivateChatComponent, mapped only under EntertainmentBaseConfig with 0 as the
 * InitConfig's second value where other wrappers pass a view id; creatInstance makes a new
 * component per call with the caller's bundle.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.privatechat.PrivateChatComponent;

import java.util.HashMap;

/**
 * 生成{@link PrivateChatComponent}的工具类
 */
public class PrivateChatComponentWrapper extends AbstractComponentWrapper<PrivateChatComponent> {

	public PrivateChatComponentWrapper() {
		super(400);
		// The new map replaces any map the base constructor set, so the single put below is the
		// only entry.
		mConfigs = new HashMap<>();
		mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(400, 0));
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
	public final PrivateChatComponent creatInstance(Bundle bundle) {
		PrivateChatComponent ret = new PrivateChatComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
