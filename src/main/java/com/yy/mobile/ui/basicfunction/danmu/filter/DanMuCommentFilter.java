/*
 * Turns public-chat channel messages into danmu spannables and decides which channel messages to
 * intercept. getSpannable builds a plain text line: optional placeholder tokens, a possibly
 * shortened nickname, then the message text. It renders that line through DanmuTextManager and
 * passes the span to RichTextUtil to style the noble, role and nickname parts. The single enum
 * instance holds a shared filterUserInfo switch that setCanFilterUserInfo changes and
 * interceptAnchorLiveFilter reads.
 */
package com.yy.mobile.ui.basicfunction.danmu.filter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.live.module.giftdanmu.DanmuTextManager;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.ui.publicchat.util.RichTextUtil;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.PublicChatMessage;
import com.yymobile.core.gift.GiftChannelMessage;
import com.yymobile.core.medal.MedalBaseEntry;
import com.yymobile.core.medal.MedalNobleEntry;

import java.util.HashMap;
import java.util.List;

public enum DanMuCommentFilter {
    INSTANCE;

    private static final String TAG = "DanMuCommentFilter";

    /**
     * Off until setCanFilterUserInfo(true) is called; while off, interceptAnchorLiveFilter returns
     * false for every message.
     */
    private boolean filterUserInfo = false;
    /**
     * Longest nickname kept for noble or admin senders in getSpannable; longer nicknames are cut
     * to this many chars.
     */
    private int nickLength = 7;

    /**
     * Returns true for every message except a GiftChannelMessage whose type is FreeGift, including
     * a null msg, since instanceof is false for null.
     */
    public boolean intercept(ChannelMessage msg) {
        boolean isFreeGiftMsg =
                (msg instanceof GiftChannelMessage &&
                        ((GiftChannelMessage) msg).type == GiftChannelMessage.GiftType.FreeGift);

        return !isFreeGiftMsg;
    }

    public Spannable getSpannable(Context context, ChannelMessage message,
                                  List<RichTextManager.Feature> features) {
        // Only COMMON_MESSAGE_TYPE messages that are PublicChatMessage instances are rendered;
        // anything else returns null, so callers must handle a null span.
        boolean isCommentMsg = (message.channelMessageType ==
                ChannelMessage.ChannelMsgType.COMMON_MESSAGE_TYPE) &&
                (message instanceof PublicChatMessage);

        if (isCommentMsg) {
            MLog.info(TAG, "[getSpannable] message: %s", message);

            StringBuilder reorderContent = new StringBuilder();

            boolean normalPeople = true;
            HashMap<Integer, MedalBaseEntry> map = message.medalEntryList.get(1);

            // When the medal map is present, the noble and vulgar levels of its key-1 entry
            // overwrite the ones on the message, so later isNormalPeople calls see them.
            if (null != map) {
                MedalNobleEntry mNoblerEntry = (MedalNobleEntry) map.get(1);
                message.nobleLevel = mNoblerEntry.getNobleLevel();
                message.vulgarLevel = mNoblerEntry.getVulgarLevel();
            }

            // Each matching condition adds one placeholder token ahead of the nickname; a sender
            // who is both noble and admin gets "[noblelv][role]".
            if (message.nobleLevel > 0 || message.vulgarLevel > 0) {
                reorderContent.append("[noblelv]");
                normalPeople = false;
            }

            if (ICoreManagerBase.getChannelLinkCore().getChannelAdminRoles(message.uid) != null) {
                reorderContent.append("[role]");
                normalPeople = false;
            }

            // Only noble or admin senders show a nickname, and the nickname field on the message
            // itself is shortened. Example: with nickLength 7, "abcdefghij" becomes "abcdefg",
            // giving "[noblelv][role]abcdefg hi" for pureText "hi", while a normal sender's line
            // is just " hi".
            if (!normalPeople) {
                //process nickname
                if (message.nickname != null) {
                    if (message.nickname.length() > nickLength) {
                        message.nickname = message.nickname.substring(0, nickLength);
                    }
                }
                reorderContent.append(message.nickname);
            }

            // add pureText
            reorderContent.append(" " + message.pureText);

            SpannableStringBuilder span = new SpannableStringBuilder(
                    DanmuTextManager.getSpannableString(context, reorderContent, features));

            // These run on the span rendered by DanmuTextManager, using the same message whose
            // levels and nickname were updated above.
            RichTextUtil.parseNobleLevel(message, span, true);
            RichTextUtil.parseRoleLevel(message, span, true);
            RichTextUtil.parseNickname(message, span, Color.parseColor("#6DEAFF"), Color.parseColor("#ffffff"));

            MLog.info(TAG, "[getSpannable] span=" + span);

            return span;
        } else {
            MLog.info(TAG, "[getSpannable] skip msg: %s", message);
            return null;
        }
    }


    /**
     * Repeats getSpannable's noble/vulgar and admin-role checks without reading the medal map, so
     * it relies on levels already stored on the message.
     */
    public boolean isNormalPeople(ChannelMessage message) {
        {
            boolean normalPeople = true;
            if (message.nobleLevel > 0 || message.vulgarLevel > 0) {
                normalPeople = false;
            }

            if (ICoreManagerBase.getChannelLinkCore().getChannelAdminRoles(message.uid) != null) {
                normalPeople = false;
            }
            return normalPeople;
        }
    }

    public void setCanFilterUserInfo(boolean canFilterUserInfo) {
        filterUserInfo = canFilterUserInfo;
    }

    /**
     * True only when filtering is switched on and intercept(msg) is true, that is, for any message
     * that is not a free gift.
     */
    public boolean interceptAnchorLiveFilter(ChannelMessage msg) {
        return (filterUserInfo && intercept(msg));
    }
}
