// Stand-in for the host's event: the gift button's look was set.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onGiftIconChangeNotify_EventArgs {
}
