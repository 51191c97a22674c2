// Stand-in for the host's live-room scenes.
package com.duowan.mobile.basemedia.watchlive.template;

public enum Scene {
    ENTERTAINMENT
}
