/*
 * Shows the mic card view only in portrait, and hides it on request.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard;

import android.view.View;

import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * 视频区的麦上卡片, 只在竖屏显示
 */
public class MicCardController {

    private View mCardView;

    public MicCardController(View rootView) {
        mCardView = rootView.findViewById(R.id.fl_audience_mic_card);
    }

    /**
     * The card view is used without a null check, so the layout must contain the card id and these
     * calls must come before release().
     */
    public void onOrientationChange(boolean isPortrait) {
        mCardView.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
    }

    public void hideRootView() {
        mCardView.setVisibility(View.GONE);
    }

    public void release() {
        mCardView = null;
    }
}
