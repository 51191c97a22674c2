// Stand-in for the host's event: the gift panel was created.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onGiftUICreated_EventArgs {
}
