// Stand-in for the host's grid widget: a GridLayout of the cells its adapter makes; a click on a cell reaches the
// item listener with the cell's index.
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

public class CustomGridLayout extends GridLayout {

    private OnItemClickListener mListener;

    public CustomGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridAdapter(GridAdatper adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            View cell = adapter.getView(i);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, index);
                    }
                }
            });
            addView(cell);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface GridAdatper {
        View getView(int index);

        int getCount();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int index);
    }
}
