// Stand-in for the host's event: open the gift panel (from the song list).
package com.yy.mobile.plugin.main.events;

public class ISongChooseClient_loadGiftByEvent_EventArgs {
}
