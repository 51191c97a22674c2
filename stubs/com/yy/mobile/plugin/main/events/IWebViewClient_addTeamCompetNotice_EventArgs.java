// Stand-in for the host's event: a web page adds a team-competition notice.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_addTeamCompetNotice_EventArgs {
}
