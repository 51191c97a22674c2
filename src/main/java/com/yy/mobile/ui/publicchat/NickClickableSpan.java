/*
 * Colours a nickname in a chat line and, when tapped, may open that user's person card. Drawing
 * uses nickSpanColor and turns off the underline. A tap does nothing unless the span was built
 * clickable; a clickable tap logs a statistic and then stops if isOtherChannel is set. Otherwise
 * it asks the anchor info card core to show the card, passing hdid only when the logged-in user is
 * the current top-mic user.
 */
package com.yy.mobile.ui.publicchat;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.live.statistic.LiveStatistic;
import com.yy.mobile.ui.anchorInfoCard.uicore.IAnchorInfoCardCore;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;

public class NickClickableSpan extends ClickableSpan {
    boolean isCanClick = false;
    long uid = 0;
    String hdid;
    int nickSpanColor = Color.parseColor("#6DEAFF");
    /**
     * Defaults to true, so spans made with the two-, three- or four-argument (colour) constructors
     * only log the statistic on click and never open a card.
     */
    private boolean isOtherChannel = true;

    public NickClickableSpan(boolean mClick, long userid) {
        this(mClick, userid, null);
    }

    public NickClickableSpan(boolean mClick, long userid, String hdid) {
        this(mClick, userid, hdid, Color.parseColor("#6DEAFF"));
    }

    /**
     * The boolean is stored as isOtherChannel, so passing true here suppresses the card.
     */
    public NickClickableSpan(boolean mClick, long userid, String hdid, boolean isCurrentChannel) {
        this(mClick, userid, hdid, Color.parseColor("#6DEAFF"), isCurrentChannel);
    }

    public NickClickableSpan(boolean mClick, long userid, String hdid, int nickSpanColor) {
        this.isCanClick = mClick;
        this.uid = userid;
        this.hdid = hdid;
        this.nickSpanColor = nickSpanColor;

    }

    public NickClickableSpan(boolean mClick, long userid, String hdid, int nickSpanColor, boolean isOtherChannel) {
        this.isCanClick = mClick;
        this.uid = userid;
        this.hdid = hdid;
        this.nickSpanColor = nickSpanColor;
        this.isOtherChannel = isOtherChannel;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);

        ds.setColor(nickSpanColor);
        ds.setUnderlineText(false);

    }

    @Override
    public void onClick(View widget) {
        if(isCanClick) {
            // The statistic is logged before the channel check, so it is recorded even when no
            // card opens.
            LiveStatistic.liveChannelBaseProperty(LoginUtil.getUid(), "51001", "0048");
            /** 其它频道的昵称，不弹出名片*/
            if (isOtherChannel) {
                MLog.info("NickClickableSpan", "click other channel userName return");
                return ;
            }
			if(ICoreManagerBase.getCore(IAnchorInfoCardCore.class) != null) {
                // Only the current top-mic user gets the card call that includes hdid; everyone
                // else gets the uid-only call.
                if(LoginUtil.getUid() == ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()) {
                    ICoreManagerBase.getCore(IAnchorInfoCardCore.class).showPersonCard(uid, hdid);
                } else {
                    ICoreManagerBase.getCore(IAnchorInfoCardCore.class).showPersonCard(uid);
                }
			}
        }
    }
}
