// Stand-in for the host's touch core of the live room.
package com.yymobile.core.uicore;

public interface ITouchCore {
    boolean getClearScreenSate();

    void setClearScreenSate(boolean isClear);
}
