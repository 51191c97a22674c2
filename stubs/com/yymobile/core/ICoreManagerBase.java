// Stand-in for the host's core registry: gives the plug-in's own core where the plug-in registered one through
// Darts, else the host's recording stand-in; binds and unbinds the events of its clients.
package com.yymobile.core;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.event.EventCompat;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.ent.IEntCore;
import com.yymobile.core.media.IMediaCore;
import com.yymobile.core.user.IUserCore;

public class ICoreManagerBase {

    public static <T> T getCore(Class<T> type) {
        T core = DartsApi.getDartsNullable(type);
        return core != null ? core : HostRecorder.of(type);
    }

    public static IChannelLinkCore getChannelLinkCore() {
        return HostRecorder.of(IChannelLinkCore.class);
    }

    public static IMediaCore getMediaCore() {
        return getCore(IMediaCore.class);
    }

    @SuppressWarnings("unchecked")
    public static <T extends IEntCore> T getEntCore() {
        return (T) getCore(IEntCore.class);
    }

    public static IUserCore getUserCore() {
        return getCore(IUserCore.class);
    }

    public static void addClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventBind();
        }
    }

    public static void removeClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventUnBind();
        }
    }
}
