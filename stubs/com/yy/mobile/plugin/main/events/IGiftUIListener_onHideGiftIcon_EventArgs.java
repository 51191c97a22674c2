// Stand-in for the host's event: hide the gift button.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onHideGiftIcon_EventArgs {
}
