/*
 * Lays out children in a fixed grid of row × columns equal cells separated by gaps of divider
 * pixels, then paints a line into each gap. onMeasure lets super set this view's own size, derives
 * the cell size in caculate(), and measures the leading children to exactly that size. onLayout
 * places the same children row by row, and dispatchDraw draws the lines over them. Children past
 * row*columns are neither measured nor laid out. Changes to shape or gap request a relayout; a
 * colour change only redraws.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

public class BagLayout extends ViewGroup {

    private static final String TAG = "BagLayout";
    /**
     * These field defaults hold only when no attributes are given; with attributes, the styled
     * defaults of 2 rows and 5 columns replace them.
     */
    int columns = 4; // 列数
    int row = 2;// 行数
    /**
     * The constructor overwrites this with 4dp in every case.
     */
    int divider = 2;// 分割线大小
    /**
     * Cell size in pixels, recomputed by caculate() on each measure; it stays 0 until the first
     * measure.
     */
    public int gridWidth = 0; // 单个grid宽度
    int gridHeight = 0;// 单个grid高度
    Paint paint;// 画笔
    int dividerColor;

    public BagLayout(Context context) {
        this(context, null);
    }

    public BagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BagLayout);
            row = typedArray.getInteger(R.styleable.BagLayout_row, 2);
            columns = typedArray.getInteger(R.styleable.BagLayout_column, 5);
            typedArray.recycle();
        }

        // The stroke width equals the gap, so each drawn line fills its gap exactly.
        divider = (int) ResolutionUtils.convertDpToPixel(4, getContext());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerColor = getResources().getColor(R.color.common_color_10);
        paint.setColor(dividerColor);
        paint.setStrokeWidth(divider);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColumns(int columns) {
        // Clamped to at least 1, so the divisions in caculate() never divide by zero.
        this.columns = columns > 1 ? columns : 1;
        requestLayout();
    }

    public void setRow(int row) {
        this.row = row > 1 ? row : 1;
        requestLayout();
    }

    /**
     * A new gap changes the cell size, so a relayout is needed and not just a redraw.
     */
    public void setDivider(int divider) {
        this.divider = divider;
        paint.setStrokeWidth(divider);
        requestLayout();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        paint.setColor(dividerColor);
        // Colour affects only drawing, so a redraw is enough.
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cc = getChildCount();
        // Caps placement at the cell count, matching the children measured in onMeasure.
        cc = cc > row * columns ? row * columns : cc;
        for (int rowIndex = 0; rowIndex < row; rowIndex++) {
            int top = rowIndex * (gridHeight + divider);
            for (int c = 0; c < columns; c++) {
                if (rowIndex * columns + c < cc) {
                    View child = getChildAt(rowIndex * columns + c);
                    // Each cell's origin includes one gap per earlier cell; e.g. gridWidth 100,
                    // divider 8, column 2 gives left 216.
                    int left = c * (gridWidth + divider);
                    child.layout(left, top, left + gridWidth, top + gridHeight);
                }
            }
        }

    }

    /**
     * 计算具体尺寸
     */
    public void caculate() {
        // Splits the space left after the columns-1 gaps evenly, with integer division dropping
        // the remainder; e.g. width 1080, 5 columns, divider 8 gives (1080-32)/5 = 209, leaving
        // 3px unused.
        gridWidth = (getMeasuredWidth() - (columns - 1) * divider) / columns;
        gridHeight = (getMeasuredHeight() - (row - 1) * divider) / row;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super must run first, because caculate() reads the measured size it sets.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        caculate();

        // EXACTLY forces every child to the cell size, whatever it asks for.
        int widthSpec = MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(gridHeight, MeasureSpec.EXACTLY);
        int count = getChildCount();

        count = count > row * columns ? row * columns : count;


        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.measure(widthSpec, heightSpec);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so that the divider lines paint over them.
        super.dispatchDraw(canvas);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "dispatchDraw");
        }
        if (divider == 0) {
            return;
        }

        for (int i = 0; i < row - 1; i++) {
            // Centres line i in gap i, after i+1 cells and i earlier gaps; e.g. gridHeight 100,
            // divider 8, i 0 gives y 104.
            float top = (i + 1) * gridHeight + i * divider + divider / 2f;
            canvas.drawLine(0, top, getMeasuredWidth(), top, paint);
        }

        // Vertical lines use the same formula along x and span the full height.
        for (int i = 0; i < columns - 1; i++) {
            float left = (i + 1) * gridWidth + i * divider + divider / 2f;
            canvas.drawLine(left, 0, left, getMeasuredHeight(), paint);
        }
    }


}
