// Stand-in for the host's label widget: a row of labels, as many as fit in the layout width times the row limit;
// a click on a label reaches the listener with the label and its index.
package com.yy.mobile.ui.widget.labelView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class LabelView extends LinearLayout {

    private int mLimitRows;
    private int mLayoutWidth;
    private OnLabelClickListener mListener;

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLimitRows(int rows) {
        mLimitRows = rows;
    }

    public void setLayoutWidth(int width) {
        mLayoutWidth = width;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mListener = listener;
    }

    public void clearAllLabels() {
        removeAllViews();
    }

    public void addAll(List<Label> labels) {
        int used = 0;
        for (final Label label : labels) {
            final int index = getChildCount();
            TextView view = new TextView(getContext());
            view.setText(label.text);
            view.setTextColor(label.tagTextColor);
            view.setPadding(16, 0, 16, 0);
            view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            used += view.getMeasuredWidth();
            if (used > mLayoutWidth * mLimitRows) {
                return;
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onLabelClick(label, index);
                    }
                }
            });
            addView(view);
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(Label label, int index);
    }
}
