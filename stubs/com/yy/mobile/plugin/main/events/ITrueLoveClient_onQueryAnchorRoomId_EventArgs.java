// Stand-in for the host's event: the server answered the anchor's room id (true love).
package com.yy.mobile.plugin.main.events;

public class ITrueLoveClient_onQueryAnchorRoomId_EventArgs {
}
