/*
 * Shows one line of text in a frame. When the text is wider than the visible area, it slides the
 * text left with a linear ObjectAnimator until the text's end meets the visible edge. Callers set
 * speed, limits, the combo flag and the width first, then call setText. setText resets any running
 * scroll, applies the left padding and decides whether to animate. The visible width is the
 * marquee width, or the view's own width, minus the width reserved on the right for the ticket.
 */
package com.yy.mobile.ui.publicchat.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.mobile.util.ResolutionUtils;

/**
 * 营收跑马灯：单行文字，比跑马灯宽时从右往左滚到末尾
 */
public class RevenueMarqueeLayout extends FrameLayout {

    /** 一帧的时长（毫秒），速度为每帧滚动的 dp */
    private static final int FRAME = 16;
    /** 连击任务勋章占的宽度（dp） */
    private static final float COMBO_TASK_MEDAL_WIDTH = 26f;

    private final TextView mTextView;
    private ObjectAnimator mAnimator;
    private float mSpeed = 1f;
    private long mMaxDuration;
    private long mCommonMsgDuration;
    private int mMarqueWidth;
    private int mReserveWidth;
    private boolean mComboTask;

    public RevenueMarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextView = new TextView(context);
        mTextView.setSingleLine();
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Lets the text child take its full natural width instead of being clipped to this frame,
        // so the whole line exists to be scrolled into view.
        mTextView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    /** 滚动最长时长，超过时加快 */
    public void setMaxDuration(long maxDuration) {
        mMaxDuration = maxDuration;
    }

    /** 通用营收消息的展示时长，大于 0 时按它滚动 */
    public void setCommonMsgDuration(long duration) {
        mCommonMsgDuration = duration;
    }

    /** 下一条是连击任务：左边留出勋章的位置 */
    public void setComboTask(boolean comboTask) {
        mComboTask = comboTask;
    }

    public void setMarqueWidth(int width) {
        mMarqueWidth = width;
    }

    /**
     * @param reserveWidth 右边飞机票占的宽度
     * @param hasTicket    是否有飞机票
     */
    public void setText(CharSequence text, int reserveWidth, boolean hasTicket) {
        reserverAnimation();
        // The reserve applies only when there is a ticket, so a width left from an earlier call is
        // cleared.
        mReserveWidth = hasTicket ? reserveWidth : 0;
        int left = mComboTask ? (int) ResolutionUtils.convertDpToPixel(COMBO_TASK_MEDAL_WIDTH, getContext()) : 0;
        // The combo flag is one-shot and affects only this text, so setComboTask must be called
        // again before each combo message.
        mComboTask = false;
        mTextView.setPadding(left, 0, 0, 0);
        mTextView.setText(text);
        if (isMarque()) {
            // Ends at visible width minus text width, a negative offset, so the last character
            // lines up with the right edge of the visible area; 500 px of text in 300 px visible
            // moves to -200.
            mAnimator = ObjectAnimator.ofFloat(mTextView, "translationX", 0, getVisibleWidth() - getTextWidth());
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.setDuration(getDuration());
            mAnimator.start();
        }
    }

    /**
     * True only when the text, including its left padding, is strictly wider than the visible
     * width.
     */
    public boolean isMarque() {
        return getTextWidth() > getVisibleWidth();
    }

    /**
     * A positive common-message duration wins outright. Otherwise the overflow is covered at
     * mSpeed dp per 16 ms frame, capped by a positive max duration. Example: 200 px of overflow at
     * 2 px per frame takes 100 frames, which is 1600 ms; with a max of 1000 it returns 1000.
     */
    public long getDuration() {
        if (mCommonMsgDuration > 0) {
            return mCommonMsgDuration;
        }
        float step = ResolutionUtils.convertDpToPixel(mSpeed, getContext());
        long duration = (long) ((getTextWidth() - getVisibleWidth()) / step * FRAME);
        return mMaxDuration > 0 ? Math.min(duration, mMaxDuration) : duration;
    }

    /** 停止滚动，回到开头 */
    public void reserverAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // Resets the position even when there is no animator, so new text starts from the left
        // edge.
        mTextView.setTranslationX(0);
    }

    private float getTextWidth() {
        // Counts the left padding, so the medal gap adds to the width used for the overflow test
        // and the scroll distance.
        return mTextView.getPaddingLeft() + Layout.getDesiredWidth(mTextView.getText(), mTextView.getPaint());
    }

    private int getVisibleWidth() {
        return (mMarqueWidth > 0 ? mMarqueWidth : getWidth()) - mReserveWidth;
    }
}
