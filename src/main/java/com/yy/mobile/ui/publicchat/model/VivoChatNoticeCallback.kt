/*
 * Handles the JSON array response for chat notices. On success it adds the filtered type-10005
 * entries to the notice's shared cache, falls back to one fixed notice if the cache is empty, then
 * emits the cache once and completes. On failure it signals an error carrying the server message.
 */
package com.yy.mobile.ui.publicchat.model

import com.yy.mobile.ui.publicchat.model.data.ChatNoticeInfoWrapper
import com.yy.mobile.util.log.MLog
import com.yymobile.core.utils.JsonArrayResponseCallback

import io.reactivex.FlowableEmitter

class VivoChatNoticeCallback(private val chatNotice: VivoChatNotice,
                             private val emitter: FlowableEmitter<MutableList<String>>,
                             clazz: Class<ChatNoticeInfoWrapper>) : JsonArrayResponseCallback<ChatNoticeInfoWrapper>(clazz) {
    override fun onSuccess(lists: MutableList<ChatNoticeInfoWrapper>?) {
        //更新cache
        lists?.filter {
            it.type == 10005
        }?.forEach {
            chatNotice.noticeCache.addAll(chatNotice.filterList(it))
        }
        // The cache is not cleared here, so new entries are added to whatever it already held; the
        // fallback is added only when nothing is there.
        if (chatNotice.noticeCache.isEmpty()) {
            chatNotice.noticeCache.add("平台正对直播内容进行24小时巡查，任何传播违法、违规、低俗、色情、暴力等不良信息将会被封停账号；请勿轻信他人，谨防上当受骗。")
        }
        MLog.info("VivoChatNotice", "get notice from network, notice = ${chatNotice.noticeCache}")
        emitter.onNext(chatNotice.noticeCache)
        emitter.onComplete()
    }

    override fun onResultFailure(code: Int, message: String?) {
        emitter.onError(Throwable(message))
    }
}
