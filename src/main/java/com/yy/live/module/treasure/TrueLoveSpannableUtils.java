/*
 * Builds a chat message announcing that a user finished a true-love group task and the points they
 * earned. The text is a space, the literal placeholder "medelIcon", the nickname, then the
 * completion sentence. Spans are laid over it: a noble icon on the leading space, a medal image on
 * the placeholder, and a cyan color on the nickname.
 */
package com.yy.live.module.treasure;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.streamlight.core.EntIdentityIconSetBase;
import com.yy.mobile.ui.truelove.TreasureMedal;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.truelove.TrueLoveMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrueLoveSpannableUtils {

    private Context context;

    public TrueLoveSpannableUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns null when beanInfo is null; otherwise returns a new TrueLoveMessage carrying the
     * text and the styled spannable.
     */
    public TrueLoveMessage setTureLoveOpenChannelMessage(SpannableBeanInfo beanInfo) {
        if (beanInfo == null) {
            return null;
        }
        TrueLoveMessage  messageBean = new TrueLoveMessage();
        messageBean.channelMessageType = ChannelMessage.ChannelMsgType.TURE_LOVE_TYPE;
        messageBean.nickname = beanInfo.nick;
        messageBean.uid = beanInfo.uid;
        StringBuilder sb = new StringBuilder();
        // This space is the single character at [0,1) that the noble icon image span replaces.
        sb.append(" ");
        sb.append("medelIcon");
        sb.append(beanInfo.nick);
        sb.append("完成了珍爱团任务"  + "，"+ "贡献了" + beanInfo.score + "积分");

        messageBean.text = sb.toString();

        SpannableStringBuilder builder = new SpannableStringBuilder(messageBean.text);

        // The noble icon is drawn as an 18dp square, converted to pixels.
        int slen = (int) ResolutionUtils.convertDpToPixel(18, BasicConfig.getInstance().getAppContext());

        int nStart = 0;
        int nEnd = 1;

        int nobleLevel = beanInfo.nobleLevel;
        String medalNames = beanInfo.medalName;
        CustomImageSpan imageSpanNoble;
        if (nobleLevel > 0) {
            // The drawable comes from the resource id that the identity icon set gives for this
            // noble level.
            Drawable sDrawable = ImageLoader.getBitmapDrawableFromResource(CoreApiManager.getInstance().getApi(EntIdentityIconSetBase.class).getIconResId(nobleLevel), ImageConfig.smallImageConfig());
            sDrawable.setBounds(0, 0, slen, slen);
            imageSpanNoble = new CustomImageSpan(sDrawable, 2);

            if (imageSpanNoble != null) {
                builder.setSpan(imageSpanNoble, nStart, nEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Each match of the placeholder gets a medal image span. nMedelIconEndIndex keeps the end
        // of the last match.
        Pattern p1 = Pattern.compile("medelIcon");
        Matcher m1 = p1.matcher(messageBean.text);
        CustomImageSpan imageSpanMedal;
        int nMedelIconEndIndex = 0;
        while (m1.find()) {
            Drawable levelBg = TreasureMedal.instance().getTrueloveLvBg(1, context);
            Drawable ldrawable = TreasureMedal.instance().getTrueloveBg(levelBg, null, medalNames, context);
            // The medal drawable keeps its own intrinsic size, unlike the fixed 18dp noble icon.
            ldrawable.setBounds(0, 0, ldrawable.getIntrinsicWidth(), ldrawable.getIntrinsicHeight());
            imageSpanMedal = new CustomImageSpan(ldrawable, 2);
            if (imageSpanMedal != null) {
                builder.setSpan(imageSpanMedal, m1.start(), m1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                nMedelIconEndIndex = m1.end();
            }
        }

        int color = Color.parseColor("#6DEAFF");

        ForegroundColorSpan colorSpanNick = new ForegroundColorSpan(color);
        // With nick "A", " medelIcon" covers [0,10), so the color span covers [10,11). If nothing
        // matched, the span starts at 0.
        builder.setSpan(colorSpanNick, nMedelIconEndIndex, nMedelIconEndIndex + messageBean.nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageBean.spannable = builder;
        return messageBean;
    }

    /**
     * These are the inputs for the message. nick and medalName default to empty strings, and score
     * is inserted into the text as it is.
     */
    public static class SpannableBeanInfo {
        public long uid;
        public boolean isCBA;
        public String nick = "";
        public String medalName = "";
        public String score;
        public int nobleLevel;
    }
}
