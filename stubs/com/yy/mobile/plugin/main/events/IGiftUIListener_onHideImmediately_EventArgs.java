// Stand-in for the host's event: hide the room's popups now (the gift button was clicked).
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onHideImmediately_EventArgs {
}
