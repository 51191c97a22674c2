// Stand-in for the host's channel controller core: it may take over showing a card or a portrait (the recorder's
// false lets the plug-in show them).
package com.yy.mobile.channel.core;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.mobilelive.replay.ReplayLeaveInfo;

public interface AbsChannelControllerCore {
    boolean isInterceptShowPersonalCard(long uid, boolean isAnchor, int from, FragmentManager fragmentManager, boolean isLandscape);

    boolean isInterceptShowVivoPortrait(String url, RecycleImageView portrait);

    boolean isInterceptToMobileLiveReplayLeaveActivity(Context context, ReplayLeaveInfo info);

    boolean isInterceptShowSlideFunctionsComponent();

    boolean isInterceptPrivateChatComponent(long uid, FragmentManager fragmentManager);
}
