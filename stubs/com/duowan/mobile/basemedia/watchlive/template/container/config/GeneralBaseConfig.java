// Stand-in for the host's live-room template: the base config of its General container.
package com.duowan.mobile.basemedia.watchlive.template.container.config;

import com.duowan.mobile.entlive.domain.ContainerConfig;

public class GeneralBaseConfig extends ContainerConfig {
}
