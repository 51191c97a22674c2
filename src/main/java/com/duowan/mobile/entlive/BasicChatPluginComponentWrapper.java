/*
 * Factory for BasicChatPluginComponent: the constructor sets up an empty config map, and
 * creatInstance makes a fresh component per call with the given bundle attached as its arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent;

import java.util.HashMap;

/**
 * 生成{@link BasicChatPluginComponent}的工具类
 */
public class BasicChatPluginComponentWrapper extends AbstractComponentWrapper<BasicChatPluginComponent> {

	public BasicChatPluginComponentWrapper() {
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
	 * Declared final so every subclass creates instances the same way; a null bundle is passed
	 * straight through to setArguments.
	 */
	@Override
	public final BasicChatPluginComponent creatInstance(Bundle bundle) {
		BasicChatPluginComponent ret = new BasicChatPluginComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
