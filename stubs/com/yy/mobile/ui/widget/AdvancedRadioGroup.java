// Stand-in for the host's radio group widget: a RadioGroup whose listener is given the group itself.
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class AdvancedRadioGroup extends RadioGroup {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(AdvancedRadioGroup group, int checkedId);
    }

    public AdvancedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                listener.onCheckedChanged(AdvancedRadioGroup.this, checkedId);
            }
        });
    }
}
