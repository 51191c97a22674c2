// Stand-in for the host's rich-text holder of a TextView: plain text.
package com.yy.mobile.richtext.wrap;

import android.widget.TextView;

public class RichTextWrapper {

    private final TextView mTextView;

    public RichTextWrapper(TextView textView) {
        mTextView = textView;
    }

    public void setMaxWidth(int maxWidth) {
        mTextView.setMaxWidth(maxWidth);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public TextView getTextView() {
        return mTextView;
    }
}
