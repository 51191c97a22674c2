// Stand-in for the host's live-room template: where a wrapper's component goes for one config (the id of the view
// it is put in; 0: kept unplaced, a popup).
package com.duowan.mobile.basemedia.watchlive.template.generate;

public class InitConfig {

    final int containerId;

    public InitConfig(int priority, int containerId) {
        this.containerId = containerId;
    }
}
