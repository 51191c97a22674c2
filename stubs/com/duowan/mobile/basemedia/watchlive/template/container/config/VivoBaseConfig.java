// Stand-in for the host's live-room template: the base config of its Vivo container.
package com.duowan.mobile.basemedia.watchlive.template.container.config;

import com.duowan.mobile.entlive.domain.ContainerConfig;

public class VivoBaseConfig extends ContainerConfig {
}
