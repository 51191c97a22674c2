// Stand-in for the host's live-room template: the config its Entertainment container is made with.
package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;

public class EntertainmentContainerConfig extends EntertainmentBaseConfig {
}
