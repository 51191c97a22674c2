/*
 * A DefaultBead that asks to be shown and reports a menu-show event as soon as it is constructed.
 * Its click navigates to the configured scheme URL and also reports a click event. Its Factory
 * builds a new bead per call, sharing one InteractiveExpandContext.
 */
package com.yy.mobile.ui.profile.bead

import android.arch.lifecycle.Lifecycle
import android.net.Uri
import android.view.View

import com.unionyy.mobile.spdt.Spdt
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.ui.profile.ui.InteractiveExpandContext
import com.yymobile.core.statistic.IDataReportCore

class DynamicBead (
    necklace : NecklaceContext,
    contextContainer : InteractiveExpandContext,
    beadsConfig : BeadsConfig
) : DefaultBead(necklace, contextContainer, beadsConfig){

    /**
     * Null when no IDataReportCore is available, and then every report call below is skipped by
     * the safe call.
     */
    private val statistic = Spdt.ofOrNull(IDataReportCore::class.java)

    init {
        necklace.requestShowSelf()
        statistic?.reportDefaulMenuShow()
    }


    override fun onViewCreated(view: View) {
        // A view holds only one click listener, so this replaces the navigation-only listener that
        // DefaultBead.onCreateView attached to the same view and adds the click report.
        view.setOnClickListener {
            val intent = Uri.parse(beadsConfig.schemeURL).let { uri ->
                ARouter.getInstance()
                    .build(uri)
            }
            intent.navigation(contextContainer.activity)
            statistic?.reportDefaulMenuOnclick()
        }
        super.onViewCreated(view)
    }

    class Factory(private val contextContainer: InteractiveExpandContext) : BeadFactory {
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): DynamicBead {
            return DynamicBead(
                necklace,
                contextContainer,
                beadsConfig
            )
        }
    }
}
