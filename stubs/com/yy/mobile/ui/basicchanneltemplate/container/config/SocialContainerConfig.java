// Stand-in for the host's live-room template: the config its Social container is made with.
package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;

public class SocialContainerConfig extends SocialBaseConfig {
}
