// Stand-in for the host's event: the vivo screen is split or joined.
package com.yy.mobile.plugin.main.events;

public class VivoSplitScreen_EventArgs {
}
