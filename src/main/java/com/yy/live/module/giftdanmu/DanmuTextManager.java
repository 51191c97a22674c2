/*
 * Turns danmu text into a Spannable through the shared RichTextManager, which is fetched lazily on
 * first use.
 */
package com.yy.live.module.giftdanmu;

import android.content.Context;
import android.text.Spannable;

import com.yy.mobile.richtext.RichTextManager;

import java.util.List;

/**
 * 弹幕的富文本（表情、飞机票）
 */
public class DanmuTextManager {

    private static RichTextManager sRichTextManager;

    /**
     * Synchronized so that concurrent first calls fetch the instance only once.
     */
    public static synchronized void init() {
        if (sRichTextManager == null) {
            sRichTextManager = RichTextManager.getInstance();
        }
    }

    public static Spannable getSpannableString(Context context, CharSequence text, List<RichTextManager.Feature> features) {
        // Called on every request, so callers need no separate init step.
        init();
        return sRichTextManager.getSpannableString(context, text, features);
    }
}
