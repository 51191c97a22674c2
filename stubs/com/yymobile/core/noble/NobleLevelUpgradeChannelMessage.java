// Stand-in for the host's message of a noble's level upgrade: its text after the noble icon.
package com.yymobile.core.noble;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.yymobile.core.channel.ChannelMessage;

public class NobleLevelUpgradeChannelMessage extends ChannelMessage {

    public Spannable getSpannableString(Context context, int nobleIconRes) {
        SpannableStringBuilder sp = new SpannableStringBuilder("noble").append(text);
        Drawable icon = ContextCompat.getDrawable(context, nobleIconRes);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        sp.setSpan(new ImageSpan(icon), 0, "noble".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
