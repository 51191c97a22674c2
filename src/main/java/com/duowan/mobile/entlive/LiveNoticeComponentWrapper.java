/*
 * Builds LiveNoticeComponent instances for the live template and records, for each supported
 * container config class, an InitConfig that pairs a number with the basic_live_notice_component
 * view id. The constructor fills the inherited mConfigs map, getConfigBundle supplies argument
 * Bundles, and creatInstance turns a Bundle into a new component.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VivoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basefunction.LiveNoticeComponent;

import java.util.HashMap;

/**
 * 生成{@link LiveNoticeComponent}的工具类
 */
public class LiveNoticeComponentWrapper extends AbstractComponentWrapper<LiveNoticeComponent> {

	public LiveNoticeComponentWrapper() {
		super(400);
		// Each key is a distinct Class object, so no put overwrites another. Vivo, Oppo and
		// Entertainment get 400, while General and Social get 300, all with the same view id.
		mConfigs = new HashMap<>();
		mConfigs.put(VivoBaseConfig.class, new InitConfig(400, R.id.basic_live_notice_component));
		mConfigs.put(OppoBaseConfig.class, new InitConfig(400, R.id.basic_live_notice_component));
		mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(400, R.id.basic_live_notice_component));
		mConfigs.put(GeneralBaseConfig.class, new InitConfig(300, R.id.basic_live_notice_component));
		mConfigs.put(SocialBaseConfig.class, new InitConfig(300, R.id.basic_live_notice_component));
	}

	/**
	 * This Class-based overload always returns null, never a Bundle.
	 */
	@Deprecated
	public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
		return null;
	}

	/**
	 * Returns a new, empty Bundle on each call, and the config argument is never read.
	 */
	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	/**
	 * Final, so a subclass cannot change what is built; each call makes a new LiveNoticeComponent
	 * and gives it the passed bundle as its arguments.
	 */
	@Override
	public final LiveNoticeComponent creatInstance(Bundle bundle) {
		LiveNoticeComponent ret = new LiveNoticeComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
