/*
 * Connects the pull-to-refresh gesture to EndorsementComponent.makeReq and ends the refresh
 * indicator after a fixed 2000 ms, not when data arrives.
 */
package com.yy.mobile.ui.richtop.endorsement

import com.yy.mobile.smartrefresh.layout.api.RefreshLayout
import com.yy.mobile.smartrefresh.layout.listener.OnRefreshListener

internal class EndorsementRefreshListener(private val component: EndorsementComponent) :
    OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        component.makeReq()
        refreshLayout.finishRefresh(2000)
    }
}
