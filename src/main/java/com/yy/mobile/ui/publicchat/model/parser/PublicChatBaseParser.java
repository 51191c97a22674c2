/*
 * Builds a message's display text as nickname, a space, then the text, and makes the nickname span
 * clickable with the sender's uid. decorateNickNameBeforeParse rewrites the nickname field, so it
 * shapes the text only if it runs before parse. parseMessageHeaderIcon prepends a noble marker for
 * noble users, and parseLoadedGiftMessage lays a cached gift icon over a stretch of the existing
 * spannable.
 */
package com.yy.mobile.ui.publicchat.model.parser;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.richtext.NewChannelAirTicketFilter;
import com.yy.mobile.ui.publicchat.NickClickableSpan;
import com.yy.mobile.ui.publicchat.handler.ParserUtil;
import com.yy.mobile.ui.publicchat.util.RichTextUtil;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.ResolutionUtils;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.gift.GiftChannelMessage;
import com.yymobile.core.gift.GiftConfigParser;

/**
 * 公屏消息解析：昵称 + 空格 + 内容，昵称可点
 */
public class PublicChatBaseParser {

    /** 公屏类型 */
    public int mChatFilterType = 1;
    /** 直播或回放，见 PublicChatBaseModel.ModelType */
    public int mHistoryType = 0;
    public NewChannelAirTicketFilter.AirSpanClickListener airSpanClickListener;

    /**
     * Null until initModel runs; parseLoadedGiftMessage uses its own context argument instead.
     */
    protected Context mContext;

    public void initModel(Context context) {
        mContext = context;
    }

    public void decorateNickNameBeforeParse(ChannelMessage channelMessage) {
        channelMessage.nickname = ParserUtil.fixXmlString(channelMessage.nickname);
    }

    public void parse(ChannelMessage channelMessage) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(channelMessage.nickname).append(" ").append(channelMessage.text);
        // The span covers exactly the nickname: for nickname "Ann" and text "hi" the result "Ann
        // hi" is clickable on 0 to 3 only. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // outside it, so the insert at 0 in parseMessageHeaderIcon shifts the span rather than
        // widening it.
        ssb.setSpan(new NickClickableSpan(true, channelMessage.uid, null, ParserUtil.isOtherChannelMessage(channelMessage.sid)),
                0, channelMessage.nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        channelMessage.spannable = ssb;
    }

    /**
     * 贵族用户在消息前加贵族图标
     */
    public SpannableStringBuilder parseMessageHeaderIcon(ChannelMessage channelMessage, SpannableStringBuilder spannableString) {
        // A nobleLevel of 0 or below leaves the builder untouched; otherwise the marker goes in
        // front and RichTextUtil.parseNobleLevel gets the same builder. The builder is changed in
        // place and also returned.
        if (channelMessage.nobleLevel > 0) {
            spannableString.insert(0, "[noblelv]");
            RichTextUtil.parseNobleLevel(channelMessage, spannableString, true);
        }
        return spannableString;
    }

    /**
     * 礼物图标加载完后补上图标
     */
    public void parseLoadedGiftMessage(Context context, GiftChannelMessage message, String printWord, int start) {
        // Only a bitmap already in the image cache is used; on a miss the method returns without
        // touching the spannable.
        BitmapDrawable icon = ImageLoader.getBitmapFromCache(GiftConfigParser.getInstance().getGiftIconPath(message.giftTypeId));
        if (icon != null) {
            // 20dp in pixels for this context, used for both width and height.
            int size = (int) ResolutionUtils.convertDpToPixel(20, context);
            icon.setBounds(0, 0, size, size);
            // The icon span runs for printWord's length from start, so start must be where
            // printWord sits in message.spannable; an end past the text length makes setSpan
            // throw.
            message.spannable.setSpan(new CustomImageSpan(icon, 2), start, start + printWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
