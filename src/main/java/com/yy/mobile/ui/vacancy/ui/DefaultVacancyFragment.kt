/*
 * Shows one vacancy entry as an image that opens a route when tapped. config is a lateinit
 * property read in onViewCreated, so the router's injection must set it before the view is
 * created.
 */
package com.yy.mobile.ui.vacancy.ui

import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig

class DefaultVacancyFragment : Fragment() {
    @Autowired(name = "config")
    lateinit var config: ExtensibleConfig
    private lateinit var imageView: ImageView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        imageView = ImageView(context)
        return imageView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the part before the first "|" is loaded. A value with no "|" is used whole.
        val imageUrl = config.image.substringBefore("|")
        Glide.with(imageView).load(imageUrl).run {
               into(imageView)
        }
        // A non-empty yyMobile takes precedence over action as the route to open.
        val action = if (config.yyMobile.isNotEmpty()) {
            config.yyMobile
        } else {
            config.action
        }
        // The route is parsed as a Uri and opened through ARouter on each tap.
        action.let { route ->
            imageView.setOnClickListener { ARouter.getInstance().build(Uri.parse(route)).navigation(context) }
        }
    }
}
