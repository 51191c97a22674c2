/*
 * Factory for ChatEmotionComponent that registers it under three container config classes, all
 * pointing at the same view id, and builds each instance with the caller's bundle as arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;

import java.util.HashMap;

/**
 * 生成{@link ChatEmotionComponent}的工具类
 */
public class ChatEmotionComponentWrapper extends AbstractComponentWrapper<ChatEmotionComponent> {

	public ChatEmotionComponentWrapper() {
		super(400);
		// A fresh map is created before the puts; each put keys on a config class, so adding the
		// same class twice would keep only the later InitConfig.
		mConfigs = new HashMap<>();
		mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(400, R.id.basic_live_chat_emotion_component));
		mConfigs.put(GeneralBaseConfig.class, new InitConfig(400, R.id.basic_live_chat_emotion_component));
		mConfigs.put(SocialBaseConfig.class, new InitConfig(400, R.id.basic_live_chat_emotion_component));
	}

	@Deprecated
	public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
		return null;
	}

	/**
	 * Returns a new empty Bundle on every call, so each instance gets its own arguments object.
	 */
	public Bundle getConfigBundle(ContainerConfig config) {
		Bundle argument = new Bundle();
		
		return argument;
	}

	@Override
	public final ChatEmotionComponent creatInstance(Bundle bundle) {
		ChatEmotionComponent ret = new ChatEmotionComponent();
		ret.setArguments(bundle);
		return ret;
	}

}
