// Stand-in for the host's live-room template: the config its MeiPai container is made with, which may give the
// video component arguments (none here).
package com.yy.mobile.ui.basicchanneltemplate.container.config;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiBaseConfig;

public class MeiPaiContainerConfig extends MeiPaiBaseConfig {

    public Bundle initAudienceVideoViewFragment() {
        return null;
    }
}
