// Stand-in for the host's event: the chat input panel shows.
package com.yy.mobile.plugin.main.events;

public class IChatEmotionClient_onChatEmotionComponentShow_EventArgs {
}
