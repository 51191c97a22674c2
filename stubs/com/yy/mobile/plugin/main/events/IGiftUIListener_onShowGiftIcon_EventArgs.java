// Stand-in for the host's event: show the gift button.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onShowGiftIcon_EventArgs {
}
