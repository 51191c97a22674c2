// Stand-in for the host's channel controller core: it may take over showing a card or a portrait (the recorder's
// false lets the plug-in show them).
package com.yy.mobile.channel.core;

import android.support.v4.app.FragmentManager;

import com.yy.mobile.image.RecycleImageView;

public interface AbsChannelControllerCore {
    boolean isInterceptShowPersonalCard(long uid, boolean isAnchor, int from, FragmentManager fragmentManager, boolean isLandscape);

    boolean isInterceptShowVivoPortrait(String url, RecycleImageView portrait);
}
