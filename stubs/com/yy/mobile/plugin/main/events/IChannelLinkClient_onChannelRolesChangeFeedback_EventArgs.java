// Stand-in for the host's event: the reply to a change of roles.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs {
    private final String mName;

    public IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
