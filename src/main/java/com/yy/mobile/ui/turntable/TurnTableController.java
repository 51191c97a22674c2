/*
 * Forwards a turntable load request to the core registered for ITurnTableCore.
 */
package com.yy.mobile.ui.turntable;

import com.yy.mobile.ui.turntable.core.ITurnTableCore;
import com.yymobile.core.ICoreManagerBase;

/**
 * 天天抽奖
 */
public class TurnTableController {

    public void loadTurnTable() {
        ICoreManagerBase.getCore(ITurnTableCore.class).loadTurnTable();
    }
}
