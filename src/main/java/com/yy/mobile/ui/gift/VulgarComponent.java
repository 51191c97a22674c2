/*
 * Shows or hides the view with id vulgar_layout found under the given root, and every method does
 * nothing when that view is absent.
 */
package com.yy.mobile.ui.gift;

import android.content.Context;
import android.view.View;

import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * 礼物面板上的平民贵族条
 */
public class VulgarComponent {

    private View mVulgarLayout;

    public VulgarComponent(Context context, View rootView) {
        mVulgarLayout = rootView.findViewById(R.id.vulgar_layout);
    }

    public void setVulgarLayout() {
        if (mVulgarLayout != null) {
            mVulgarLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setVulgarLayoutHide() {
        if (mVulgarLayout != null) {
            mVulgarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the view first and then drops the reference, so later calls to either setter do
     * nothing.
     */
    public void onDestroy() {
        setVulgarLayoutHide();
        mVulgarLayout = null;
    }
}
