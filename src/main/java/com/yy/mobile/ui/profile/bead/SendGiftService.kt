/*
 * Routed business service for the /Gift/Send path. It reads an integer giftId from the incoming
 * URI, reports a click and sends that gift to the current top-mic user. A null URI does nothing.
 */
package com.yy.mobile.ui.profile.bead

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.unionyy.mobile.spdt.Spdt
import com.yy.mobile.android.arouter.facade.annotation.Route
import com.yy.mobile.android.arouter.facade.service.BusinessService
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.gift.IGiftCore
import com.yymobile.core.statistic.IDataReportCore

import io.reactivex.android.schedulers.AndroidSchedulers

@Route(path = "/Gift/Send")
class SendGiftService : BusinessService {
    companion object {
        const val TAG = "SendGiftService"
    }

    override fun run(uri: Uri?, context: Context?, bundle: Bundle?) {
        uri?.also {
            MLog.info(TAG, "on SendGiftService, giftID:" + getGiftId(it))
            // A missing or non-numeric value ends the run here: giftId=12 gives 12, while
            // giftId=abc gives null and nothing is reported or sent.
            val giftId = getGiftId(it) ?: return
            Spdt.ofOrNull(IDataReportCore::class.java)?.reportSpecialGiftOnClick()
            // Both count arguments are fixed at 1. The result and any error are observed on the
            // main thread and ignored.
            ICoreManagerBase.getCore(IGiftCore::class.java).sendGiftWithResult(
                giftId,
                ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId(),
                1, 1
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { },
                    { }
                )
        }
    }

    override fun init(context: Context?) {

    }

    private fun getGiftId(uri: Uri): Int? {
        return uri.getQueryParameter("giftId")?.toIntOrNull()
    }
}
