// Stand-in for the host's task core: the common marquee state and the medal images.
package com.yymobile.core.cavalier;

public interface ITaskCore {
    boolean getCommonMarqueeShowState();

    String getMedalIdUrl(int medalId, TaskProtocol.MEDAL_TYPE type);
}
