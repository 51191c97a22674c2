/*
 * Builds true-love medal images in code. It makes a rounded background coloured by group level,
 * and a white circle showing the fan level. It also makes a composite bitmap that layers the
 * background, the fan circle on the left and the group name. A shared singleton is exposed through
 * instance(), but the drawable builders create new objects on each call, so nothing is cached.
 * Sizes are converted from dp through ResolutionUtils with the given context.
 */
package com.yy.mobile.ui.truelove;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.yy.mobile.util.ResolutionUtils;

/**
 * 珍爱团勋章：团等级底图 + 粉丝等级 + 团名，画成一张 47x15dp 的图
 */
public class TreasureMedal {

    private static final TreasureMedal INSTANCE = new TreasureMedal();

    /** 团等级底色，每 5 级一档 */
    private static final int[] LEVEL_COLORS = {0xFFFF8FB1, 0xFFFF5C8D, 0xFFE8336D, 0xFFB8004A};

    public static TreasureMedal instance() {
        return INSTANCE;
    }

    /**
     * @return 团等级底图，等级 ≤ 0 时为 null
     */
    public Drawable getTrueloveLvBg(int level, Context context) {
        if (level <= 0) {
            return null;
        }
        GradientDrawable bg = new GradientDrawable();
        // Level 12 gives (12 - 1) / 5 = 2, the third colour; level 40 gives 7, clamped to index 3.
        bg.setColor(LEVEL_COLORS[Math.min((level - 1) / 5, LEVEL_COLORS.length - 1)]);
        // 7.5 dp is half the 15 dp height, giving fully round ends.
        bg.setCornerRadius(dp(7.5f, context));
        return bg;
    }

    /**
     * @return 粉丝等级图（圆里写等级），等级 ≤ 0 时为 null
     */
    public Drawable getTrueloveFanslvImg(int fansLevel, Context context) {
        if (fansLevel <= 0) {
            return null;
        }
        int size = (int) dp(15, context);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // The text is centred horizontally on the circle's centre and vertically by drawText.
        drawText(canvas, String.valueOf(fansLevel), size / 2f, size, 0xFFE8336D, Paint.Align.CENTER, context);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * @return 底图上左边画粉丝等级、右边写团名的勋章；没有底图时为 null
     */
    public Drawable getTrueloveBg(Drawable bg, Drawable fansLv, String name, Context context) {
        if (bg == null) {
            return null;
        }
        int width = (int) dp(47, context);
        int height = (int) dp(15, context);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        bg.setBounds(0, 0, width, height);
        bg.draw(canvas);
        if (fansLv != null) {
            // A square the height of the medal at the left edge, so the fan circle fills the full
            // height.
            fansLv.setBounds(0, 0, height, height);
            fansLv.draw(canvas);
        }
        if (name != null) {
            // The name starts 2 dp past the fan circle, or 4 dp from the left edge without one;
            // text running past the bitmap's width is cut off.
            drawText(canvas, name, fansLv != null ? height + dp(2, context) : dp(4, context), height, Color.WHITE, Paint.Align.LEFT, context);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * 特殊团（CBA）的勋章：等级底图 + 团名
     */
    public Drawable getSpecialMedalDrawable(int level, String name, Context context) {
        // There is no fan circle here, so the name starts 4 dp in; a level of 0 or less gives no
        // background and therefore null.
        return getTrueloveBg(getTrueloveLvBg(level, context), null, name, context);
    }

    public Bitmap getResizedBitmap(Bitmap bitmap, int width, int height) {
        // Scales with filtering on, which smooths the result when shrinking or enlarging.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static void drawText(Canvas canvas, String text, float x, int height, int color, Paint.Align align, Context context) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // Both the fan level and the name use 9 dp text.
        paint.setTextSize(dp(9, context));
        paint.setTextAlign(align);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the ascent-to-descent box vertically. Ascent is negative, so baseline = (height
        // - ascent - descent) / 2. With height 40, ascent -20 and descent 5, the baseline is 27.5,
        // so the text spans 7.5 to 32.5.
        canvas.drawText(text, x, (height - fm.ascent - fm.descent) / 2f, paint);
    }

    private static float dp(float dp, Context context) {
        return ResolutionUtils.convertDpToPixel(dp, context);
    }
}
