/*
 * Popup component for the new-user red packet in a live room; showNewinstance creates a fresh
 * instance on each call and shows it in the activity's support fragment manager under the class
 * tag.
 */
package com.yy.mobile.ui.redpacket.newuserpacket;

import android.support.v4.app.FragmentActivity;

import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yymobile.core.redpacket.newuserpacket.event.ReceiveLiveRedPacketEventArgs;

/**
 * 新用户直播间红包弹窗
 */
public class LiveRedPacketComponent extends BasePopupComponent {

    private static final String TAG = "LiveRedPacketComponent";

    public static void showNewinstance(FragmentActivity activity, ReceiveLiveRedPacketEventArgs args) {
        new LiveRedPacketComponent().show(activity.getSupportFragmentManager(), TAG);
    }
}
