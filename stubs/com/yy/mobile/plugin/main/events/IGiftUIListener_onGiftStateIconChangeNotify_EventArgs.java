// Stand-in for the host's event: the gift button's state changed.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onGiftStateIconChangeNotify_EventArgs {
}
