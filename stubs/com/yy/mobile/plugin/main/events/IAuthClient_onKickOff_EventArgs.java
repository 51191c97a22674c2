// Stand-in for the host's event: the user was kicked off (logged in elsewhere).
package com.yy.mobile.plugin.main.events;

public class IAuthClient_onKickOff_EventArgs {
}
