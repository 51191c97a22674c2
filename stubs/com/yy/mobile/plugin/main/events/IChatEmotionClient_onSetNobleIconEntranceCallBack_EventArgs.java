// Stand-in for the host's event: the noble emoticon entrance was set.
package com.yy.mobile.plugin.main.events;

public class IChatEmotionClient_onSetNobleIconEntranceCallBack_EventArgs {
}
