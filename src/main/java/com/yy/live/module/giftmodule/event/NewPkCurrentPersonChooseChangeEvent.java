/*
 * Immutable event carrying the uid of the newly chosen gift recipient.
 */
package com.yy.live.module.giftmodule.event;

/**
 * 星探连麦：礼物面板选中的赠送对象变了
 */
public class NewPkCurrentPersonChooseChangeEvent {
    private final long mUid;

    public NewPkCurrentPersonChooseChangeEvent(long uid) {
        mUid = uid;
    }

    public long getUid() {
        return mUid;
    }
}
