// Stand-in for the host's event: the reply to a user's detail request.
package com.yy.mobile.plugin.main.events;

public class IUserClient_onRequestDetailUserInfo_EventArgs {
}
