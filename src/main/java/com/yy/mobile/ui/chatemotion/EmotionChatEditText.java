/*
 * Chat input field that reports, after every text change, whether it holds any text to send.
 */
package com.yy.mobile.ui.chatemotion;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 聊天输入框：每次改动告诉监听者能否发送（有无文字）
 */
public class EmotionChatEditText extends EditText {

    private OnSendEnableListener mOnSendEnableListener;

    public EmotionChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No report is made while no listener is set, and setting a listener later gives
                // no initial report until the next edit.
                if (mOnSendEnableListener != null) {
                    // Any character counts, so text made only of spaces still reports true.
                    mOnSendEnableListener.onSendEnable(s.length() > 0);
                }
            }
        });
    }

    public void setOnSendEnableListener(OnSendEnableListener listener) {
        mOnSendEnableListener = listener;
    }

    public interface OnSendEnableListener {
        void onSendEnable(boolean isEnable);
    }
}
