// Stand-in for the host's plug-in message of the public chat.
package com.yymobile.liveapi.plugincenter;

import com.yymobile.core.channel.ChannelMessage;

public class PluginPublicMessage extends ChannelMessage {
}
