/*
 * Shows a moral-quality tip in a single TextView that starts hidden. Every tip goes through
 * onUpateCharacterValuesTip, whether it is a full CommonTipInfo or a plain notice wrapped in one.
 * That method remembers the tip, shows its text, and makes the view clickable only when the tip
 * carries a url. A click opens the url in a web view and then tells the dismiss listener so the
 * chat input can close. onToastMoralQualityStateNotice shows the remembered tip again, and dismiss
 * hides the view.
 */
package com.yy.mobile.ui.chatemotion;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.ui.commontip.core.CommonTipInfo;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;

/**
 * 道德底线提示：显示提示，带链接的点击打开链接并收起输入框；再次打开输入框时重提上一条
 */
public class CharacterValuesTipController extends AbstractViewController {

    private TextView mTipView;
    /**
     * The last tip shown. It stays null until the first tip arrives, and while it is null a replay
     * does nothing.
     */
    private CommonTipInfo mLastTip;
    private OnMakeChatComponentDismissListener mOnMakeChatComponentDismissListener;

    public CharacterValuesTipController(Activity activity, RelativeLayout container) {
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tip view exists only after onCreateView, so the update and dismiss methods depend on
        // it having run.
        mTipView = new TextView(getActivity());
        mTipView.setVisibility(View.GONE);
        return mTipView;
    }

    public void setOnMakeChatComponentDismissListener(OnMakeChatComponentDismissListener listener) {
        mOnMakeChatComponentDismissListener = listener;
    }

    public void onUpateCharacterValuesTip(final CommonTipInfo tipInfo) {
        mLastTip = tipInfo;
        mTipView.setText(tipInfo.txt);
        mTipView.setVisibility(View.VISIBLE);
        // A tip without a url clears any click listener left from an earlier tip, so tapping it
        // does nothing.
        if (TextUtils.isEmpty(tipInfo.url)) {
            mTipView.setOnClickListener(null);
            return;
        }
        mTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), tipInfo.url);
                // The dismiss listener is optional. The url still opens when no listener is set.
                if (mOnMakeChatComponentDismissListener != null) {
                    mOnMakeChatComponentDismissListener.onMakeChatComponentDismiss();
                }
            }
        });
    }

    public void onTypeCViolationNotice(String noticeInfo) {
        // Wraps a plain notice with no url, so it shows without a click action and becomes the tip
        // that a later replay shows.
        CommonTipInfo tipInfo = new CommonTipInfo();
        tipInfo.txt = noticeInfo;
        onUpateCharacterValuesTip(tipInfo);
    }

    public void onToastMoralQualityStateNotice() {
        if (mLastTip != null) {
            onUpateCharacterValuesTip(mLastTip);
        }
    }

    public void dismiss() {
        mTipView.setVisibility(View.GONE);
    }

    public interface OnMakeChatComponentDismissListener {
        void onMakeChatComponentDismiss();
    }
}
