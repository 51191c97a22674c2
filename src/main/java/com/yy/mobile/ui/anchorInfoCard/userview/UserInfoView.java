/*
 * Inflates layout_user_info_view into itself and forwards clicks on iv_user_head to the registered
 * listener.
 */
package com.yy.mobile.ui.anchorInfoCard.userview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * 用户信息 view，点击头像回调监听器
 */
public class UserInfoView extends FrameLayout implements IUserInfoView {

    private OnHeadClickListener mOnHeadClickListener;

    public UserInfoView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_user_info_view, this);
        findViewById(R.id.iv_user_head).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after construction still
                // works; with none set, the click is ignored.
                if (mOnHeadClickListener != null) {
                    mOnHeadClickListener.onHeadClick(v);
                }
            }
        });
    }

    @Override
    public void addOnHeadClickListener(OnHeadClickListener listener) {
        // Replaces any earlier listener, so only one is kept.
        mOnHeadClickListener = listener;
    }
}
