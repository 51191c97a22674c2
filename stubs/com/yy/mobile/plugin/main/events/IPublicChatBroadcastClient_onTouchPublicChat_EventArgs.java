// Stand-in for the host's event: the public chat was touched.
package com.yy.mobile.plugin.main.events;

public class IPublicChatBroadcastClient_onTouchPublicChat_EventArgs {
}
