/*
 * Decorates a SpannableStringBuilder in place for public chat: placeholder tags become image
 * spans, and the text gets foreground colours. The icon steps find the first occurrence of a tag
 * and either cover it with a CustomImageSpan or, if no drawable comes back, optionally delete it.
 * parseNickname searches the text as it stands, so it finds the nickname wherever tag handling
 * left it.
 */
package com.yy.mobile.ui.publicchat.util;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.publicchat.handler.ParserUtil;
import com.yy.mobile.ui.streamlight.EntIdentityIconSet;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yymobile.core.channel.ChannelMessage;

/**
 * 公屏文字里的标记换成图标，昵称和内容上色
 */
public class RichTextUtil {

    private static final String NOBLE_TAG = "[noblelv]";
    private static final String ROLE_TAG = "[role]";

    /**
     * "[noblelv]" 换成贵族等级图标；没有图标时 removeTag 为 true 则去掉标记
     */
    public static void parseNobleLevel(ChannelMessage message, SpannableStringBuilder ssb, boolean removeTag) {
        // Level 0, or a level outside the table, passes resource id 0 on to setIcon.
        setIcon(ssb, NOBLE_TAG, EntIdentityIconSet.getIconResId(message.nobleLevel), removeTag);
    }

    /**
     * "[role]" 换成频道管理身份图标
     */
    public static void parseRoleLevel(ChannelMessage message, SpannableStringBuilder ssb, boolean removeTag) {
        setIcon(ssb, ROLE_TAG, R.drawable.ic_channel_role, removeTag);
    }

    public static void parseNickname(ChannelMessage message, SpannableStringBuilder ssb, int nickColor, int textColor) {
        // Applies the base colour to the whole text first, then lays the nickname colour on top;
        // both spans are exclusive at their edges, so text inserted there later is not coloured.
        ssb.setSpan(new ForegroundColorSpan(textColor), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the first match is coloured, and an empty or null nickname skips the nickname
        // colour.
        int index = TextUtils.isEmpty(message.nickname) ? -1 : ssb.toString().indexOf(message.nickname);
        if (index >= 0) {
            ssb.setSpan(new ForegroundColorSpan(nickColor), index, index + message.nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void setIcon(SpannableStringBuilder ssb, String tag, int resId, boolean removeTag) {
        // Handles only the first tag per call, so text with two "[role]" tags keeps the second as
        // text.
        int index = ssb.toString().indexOf(tag);
        if (index < 0) {
            return;
        }
        // Both tags use a 16 by 16 icon; with a null drawable and removeTag false, the tag text
        // stays visible.
        Drawable icon = ParserUtil.createBusinessIconDrawable(resId, 16, 16);
        if (icon != null) {
            // The span covers the tag characters, so the text keeps its length; deleting instead
            // shortens it by the tag length, which is 9 for "[noblelv]".
            ssb.setSpan(new CustomImageSpan(icon, 2), index, index + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (removeTag) {
            ssb.delete(index, index + tag.length());
        }
    }
}
