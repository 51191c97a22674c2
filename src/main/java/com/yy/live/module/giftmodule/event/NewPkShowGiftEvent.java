/*
 * Immutable event carrying the anchor pick info used to open the gift panel with a preselected
 * recipient.
 */
package com.yy.live.module.giftmodule.event;

import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity;

/**
 * 星探连麦：拉起礼物面板，预选赠送对象和礼物
 */
public class NewPkShowGiftEvent {
    private final Activity.AnchorPickInfo mAnchor;

    public NewPkShowGiftEvent(Activity.AnchorPickInfo anchor) {
        mAnchor = anchor;
    }

    public Activity.AnchorPickInfo getAnchor() {
        return mAnchor;
    }
}
