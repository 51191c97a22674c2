// Stand-in for the host's event: delete the last character of the chat input.
package com.yy.mobile.plugin.main.events;

public class IChatEmotionClient_onDeleteInputMsg_EventArgs {
}
