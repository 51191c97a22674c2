/*
 * Holds one bullet comment's text and style, and renders it to a bitmap through a borrowed
 * TextView. convert copies the span, colour, optional size and background onto that view, measures
 * and lays it out at its natural size, and draws it into a new ARGB_8888 bitmap stored in the
 * bitmap field.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.Bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * 一条弹幕：convert 时用弹幕的 TextView 把 span 画成 bitmap
 */
public class BitmapGunPowder {
    /** 优先级 */
    public int p;
    public int backGround;
    public String contend;
    public Spannable span;
    public int textColor;
    public int mTextSize;
    public long senderUid;
    public boolean isme;
    public boolean isReplay;
    public boolean isGiftMessage;
    public boolean isAir;
    public String pureText;
    public Drawable bgDrawable;
    public Bitmap bitmap;

    /**
     * The renderer view. convert overwrites its text and style on every call, so a view passed to
     * several instances keeps only the last one's state.
     */
    private final TextView mTextView;

    public BitmapGunPowder(int p, int backGround, String contend, Context context, TextView textView) {
        this.p = p;
        this.backGround = backGround;
        this.contend = contend;
        mTextView = textView;
    }

    public void convert(boolean isSurfaceView) {
        mTextView.setText(span);
        mTextView.setTextColor(textColor);
        // A size of 0 or less leaves the TextView's current size, which may be a size left from an
        // earlier convert.
        if (mTextSize > 0) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        }
        mTextView.setBackground(bgDrawable);
        // Unspecified specs measure the text at its natural size, with no width or height limit.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTextView.measure(unspecified, unspecified);
        mTextView.layout(0, 0, mTextView.getMeasuredWidth(), mTextView.getMeasuredHeight());
        // Math.max(1, ...) keeps the bitmap at least 1x1, because createBitmap rejects a zero
        // width or height, for example when the span is empty.
        bitmap = Bitmap.createBitmap(Math.max(1, mTextView.getMeasuredWidth()), Math.max(1, mTextView.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        mTextView.draw(new Canvas(bitmap));
    }
}
