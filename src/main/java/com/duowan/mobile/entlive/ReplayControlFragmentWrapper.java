/*
 * Factory for ReplayControlFragment, registered only under ReplayContainerConfig with the
 * replay-control view id; creatInstance creates a new fragment each call and attaches the caller's
 * bundle as its arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.mobilelive.ReplayControlFragment;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainerConfig;

import java.util.HashMap;

/**
 * 生成{@link ReplayControlFragment}的工具类
 */
public class ReplayControlFragmentWrapper extends AbstractComponentWrapper<ReplayControlFragment> {

	public ReplayControlFragmentWrapper() {
		super(400);
		mConfigs = new HashMap<>();
		// Unlike the other wrappers in this package, the key is a config class from the replay
		// package rather than one of the base template configs.
		mConfigs.put(ReplayContainerConfig.class, new InitConfig(400, R.id.basic_replay_control_component));
	}

	@Deprecated
	public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
		return null;
	}

	/**
	 * Returns a new, empty Bundle.
	 */
	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	@Override
	public final ReplayControlFragment creatInstance(Bundle bundle) {
		ReplayControlFragment ret = new ReplayControlFragment();
		ret.setArguments(bundle);
		return ret;
	}

}
