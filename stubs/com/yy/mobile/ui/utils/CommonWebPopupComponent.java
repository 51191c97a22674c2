// Stand-in for the host's web popup: a dialog with a web view of the given page, size (dp) and gravity.
package com.yy.mobile.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.mobile.liveapi.help.WebViewEventListener;

public class CommonWebPopupComponent extends DialogFragment {

    private String mUrl;
    private int mWidth;
    private int mHeight;
    private int mGravity = Gravity.CENTER;
    private boolean mBackground;
    private boolean mBackgroundTransparent;
    private boolean mCanceledOnTouchOutside;
    private WebViewEventListener mListener;

    public CommonWebPopupComponent setUrl(String url) {
        mUrl = url;
        return this;
    }

    public CommonWebPopupComponent setWidth(int width) {
        mWidth = width;
        return this;
    }

    public CommonWebPopupComponent setHeight(int height) {
        mHeight = height;
        return this;
    }

    /** Dims what is behind the popup. */
    public CommonWebPopupComponent setBackground(boolean background) {
        mBackground = background;
        return this;
    }

    public CommonWebPopupComponent setBackgroundTransparent(boolean transparent) {
        mBackgroundTransparent = transparent;
        return this;
    }

    public CommonWebPopupComponent setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        return this;
    }

    public CommonWebPopupComponent setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public CommonWebPopupComponent setWebViewEventListener(WebViewEventListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mListener != null) {
                    mListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mListener != null) {
                    mListener.onPageFinished(view, url);
                }
            }
        });
        webView.loadUrl(mUrl);
        return webView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setLayout(DensityUtil.dip2px(getContext(), mWidth), DensityUtil.dip2px(getContext(), mHeight));
        window.setGravity(mGravity);
        if (mBackgroundTransparent) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (!mBackground) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getDialog().setCanceledOnTouchOutside(mCanceledOnTouchOutside);
    }

    public void hide() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
