/*
 * Supplies MicOnlineViewPagerComponent instances and maps five container config classes to
 * InitConfig entries. The constructor builds mConfigs, creatInstance makes a component from a
 * Bundle, and getConfigBundle provides that Bundle, which is always empty here.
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
import com.yy.mobile.ui.mic.MicOnlineViewPagerComponent;

import java.util.HashMap;

/**
 * 生成{@link MicOnlineViewPagerComponent}的工具类
 */
public class MicOnlineViewPagerComponentWrapper extends AbstractComponentWrapper<MicOnlineViewPagerComponent> {

	public MicOnlineViewPagerComponentWrapper() {
		super(400);
		mConfigs = new HashMap<>();
		// Every entry passes 0 as the second InitConfig argument where the other wrappers pass an
		// R.id view id. This file does not import R at all.
		mConfigs.put(VivoBaseConfig.class, new InitConfig(500, 0));
		mConfigs.put(OppoBaseConfig.class, new InitConfig(500, 0));
		// Vivo, Oppo and Entertainment share 500, while General and Social below share 300.
		mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(500, 0));
		mConfigs.put(GeneralBaseConfig.class, new InitConfig(300, 0));
		mConfigs.put(SocialBaseConfig.class, new InitConfig(300, 0));
	}

	/**
	 * Deprecated variant that always answers null.
	 */
	@Deprecated
	public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
		return null;
	}

	/**
	 * A new empty Bundle each time; config does not affect the result.
	 */
	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	/**
	 * Each call creates a new MicOnlineViewPagerComponent and attaches the given bundle unchanged.
	 */
	@Override
	public final MicOnlineViewPagerComponent creatInstance(Bundle bundle) {
		MicOnlineViewPagerComponent ret = new MicOnlineViewPagerComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
