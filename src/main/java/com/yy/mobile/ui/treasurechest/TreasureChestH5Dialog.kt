/*
 * Dialog fragment that hosts a WebView loading the URL passed in its arguments under H5_URL. The
 * companion show method takes the activity from a DialogLinkManager, dismisses any earlier dialog
 * under the same tag, then shows a new one with the given bundle.
 */
package com.yy.mobile.ui.treasurechest

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.yy.mobile.ui.utils.dialog.DialogLinkManager

/**
 * 宝箱 H5 弹窗，显示参数 H5_URL 的页面
 */
class TreasureChestH5Dialog : DialogFragment() {

    var isIntercepted = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val webView = WebView(inflater.context)
        // A missing argument bundle or key loads an empty URL instead of throwing.
        webView.loadUrl(arguments?.getString(H5_URL) ?: "")
        return webView
    }

    companion object {
        const val H5_URL = "H5_URL"
        private const val TAG = "TreasureChestH5Dialog"

        fun show(params: Bundle, manager: DialogLinkManager): Fragment? {
            // Returns null without showing anything when the manager's context is not a
            // FragmentActivity.
            val activity = manager.context as? FragmentActivity ?: return null
            (activity.supportFragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
            val dialog = TreasureChestH5Dialog()
            dialog.arguments = params
            dialog.show(activity.supportFragmentManager, TAG)
            return dialog
        }
    }
}
