/*
 * Value object for a queued bullet comment, filled by one of two constructors plus its public
 * fields.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.Bean;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;

/**
 * 排队待画的一条弹幕
 */
public class DanmuData {
    public Spannable span;
    public String pureText;
    public int priority;
    /**
     * Defaults to white. Only the first constructor overwrites it, so the replay constructor keeps
     * white unless the field is set afterwards.
     */
    public int textColor = Color.WHITE;
    public int textSize;
    public int lineNum;
    public long senderUid;
    public int backGround;
    public String contend;
    public boolean isReplay;
    public boolean isGiftMessage;
    public boolean isAir;
    public Drawable bgDrawable;

    public DanmuData(Spannable span, String pureText, int priority, int textColor, int lineNum, long senderUid) {
        this.span = span;
        this.pureText = pureText;
        this.priority = priority;
        this.textColor = textColor;
        this.lineNum = lineNum;
        this.senderUid = senderUid;
    }

    /**
     * Leaves textColor white and leaves lineNum and textSize at 0, so the caller sets them through
     * the fields if needed.
     */
    public DanmuData(Spannable span, String pureText, int priority, long senderUid, boolean isReplay) {
        this.span = span;
        this.pureText = pureText;
        this.priority = priority;
        this.senderUid = senderUid;
        this.isReplay = isReplay;
    }
}
