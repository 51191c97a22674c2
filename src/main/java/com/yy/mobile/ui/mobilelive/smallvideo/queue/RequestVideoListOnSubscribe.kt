/*
 * A Single source for the small-video list. Each subscription sends one string query, then emits
 * the parsed SmallVideoInfo list or an error. The result is delivered once: either onSuccess from
 * the parse or onError from the catch or the error listener.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

import com.google.gson.JsonObject
import com.yy.mobile.http.RequestManager
import com.yy.mobile.http.ResponseErrorListener
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yymobile.core.live.basedata.BaseNetDataUtil
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Asks the server for a page of small videos and emits the page's `data` list.
 */
object RequestVideoListOnSubscribe : SingleOnSubscribe<List<SmallVideoInfo>> {

    /**
     * A fixed endpoint. The request adds no parameters of its own.
     */
    private const val url = "http://wtest.example/nav/singdance/shake"

    override fun subscribe(emitter: SingleEmitter<List<SmallVideoInfo>>) {
        RequestManager.instance().submitStringQueryRequest(url, ResponseListener<String> {
            try {
                val gson = BaseNetDataUtil.getMGson()
                // Expects a JSON object whose data field is an array of video objects.
                val data = gson.fromJson(it, JsonObject::class.java).get("data")
                emitter.onSuccess(gson.fromJson(data, Array<SmallVideoInfo>::class.java).toList())
            } catch (e: Exception) {
                // Any exception while parsing, including a missing or mistyped data field, ends
                // the Single with an error instead of escaping the listener.
                emitter.onError(e)
            }
        }, ResponseErrorListener {
            // Request errors reach the emitter unchanged.
            emitter.onError(it)
        })
    }
}
