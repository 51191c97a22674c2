// Stand-in for the host's rich text: plain, with no emoticon, ticket or image art, the text stays as it is.
package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.List;

public class RichTextManager {

    private static final RichTextManager INSTANCE = new RichTextManager();

    public enum Feature {
        EMOTICON, CHANNELAIRTICKET, GROUPTICKET
    }

    public static RichTextManager getInstance() {
        return INSTANCE;
    }

    public Spannable getSpannableString(Context context, CharSequence text, List<Feature> features) {
        return new SpannableString(text);
    }
}
