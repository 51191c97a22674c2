// Stand-in for the host's official program core.
package com.yymobile.core.channelofficialInfo;

public interface IChannelOfficialInfoCore {
    OfficialInfo getOfficialProgramInfo(long topSid);

    boolean isOfficialProgram(long topSid);
}
