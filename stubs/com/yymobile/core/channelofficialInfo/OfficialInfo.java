// Stand-in for the host's official program information of a channel.
package com.yymobile.core.channelofficialInfo;

public class OfficialInfo {
}
