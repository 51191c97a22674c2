// Stand-in for the host's PK state core interface; the plug-in's PkCoreImpl implements it.
package com.yy.mobile.liveapi.pk;

public interface IPkCore {
    boolean isMvpMode();

    boolean isInPKing();

    boolean isPkShow();

    void setLandScapeMode(boolean isLandScapeMode);
}
