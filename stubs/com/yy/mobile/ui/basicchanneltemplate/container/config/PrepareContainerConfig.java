// Stand-in for the host's live-room template: the config its Prepare container is made with.
package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.PrepareBaseConfig;

public class PrepareContainerConfig extends PrepareBaseConfig {
}
