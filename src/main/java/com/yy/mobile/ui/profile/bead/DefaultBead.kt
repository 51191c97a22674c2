/*
 * Builds a 36dp square ImageView for a bead and loads the configured image into it with Glide. A
 * tap turns the configured scheme URL into an ARouter route and navigates from the host activity.
 * The view exists only when the context has an activity.
 */
package com.yy.mobile.ui.profile.bead

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.ui.profile.ui.InteractiveExpandContext
import com.yy.mobile.util.DimenConverter

abstract class DefaultBead(
    necklace: NecklaceContext,
    protected val contextContainer: InteractiveExpandContext,
    protected val beadsConfig: BeadsConfig) : Bead(necklace) {

    override fun onCreateView(): View? {

        // With a null activity the let block is skipped and onCreateView returns null.
        return contextContainer.activity?.let {
            val view = ImageView(it)
            val imgLength = DimenConverter.dip2px(contextContainer.activity, 36f)
            view.layoutParams = ViewGroup.LayoutParams(imgLength, imgLength)
            Glide.with(it).load(beadsConfig.img).into(view)
            view.setOnClickListener {
                val intent = Uri.parse(beadsConfig.schemeURL).let { uri ->
                    ARouter.getInstance()
                        .build(uri)
                }
                intent.navigation(contextContainer.activity)
            }

            // This return leaves onCreateView itself, not only the let lambda, so the ImageView
            // becomes the result.
            return view
        }
    }
}
