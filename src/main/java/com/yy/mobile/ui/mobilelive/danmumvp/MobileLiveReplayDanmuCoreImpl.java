/*
 * Implements IMobileLiveReplayDanmuCore with no members of its own, and is marked with
 * DartsRegister against that interface.
 */
package com.yy.mobile.ui.mobilelive.danmumvp;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yymobile.core.mobilelive.IMobileLiveReplayDanmuCore;

@DartsRegister(dependent = IMobileLiveReplayDanmuCore.class)
public class MobileLiveReplayDanmuCoreImpl implements IMobileLiveReplayDanmuCore {
}
