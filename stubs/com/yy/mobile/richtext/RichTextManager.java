// Stand-in for the host's rich text: the text as a spannable; the host's emoticon and ticket images are not here.
package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import java.util.List;

public class RichTextManager {

    public enum Feature {
        EMOTICON, CHANNELAIRTICKET, GROUPTICKET, NOBLEGIFEMOTION
    }

    private static final RichTextManager INSTANCE = new RichTextManager();

    public static RichTextManager getInstance() {
        return INSTANCE;
    }

    public Spannable getSpannableString(Context context, CharSequence text, List<Feature> features) {
        return new SpannableStringBuilder(text);
    }
}
