/*
 * The RxJava error consumer for video-list requests. It logs the throwable at error level and does
 * nothing else.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

object RequestErrorConsumer : Consumer<Throwable> {

    private const val TAG = "YvesSmallVideoRequest"

    override fun accept(t: Throwable) {
        MLog.error(TAG, "request video list failed", t)
    }
}
