/*
 * Builds a small-video playback queue around a chosen video. newRepo hands the video and its list
 * to a private repo, which trims the list to a window of at most 50 items that keeps that video
 * and wraps it in a CycleSlideList. When the window holds fewer than 50, the repo asynchronously
 * requests more videos and appends only as many as fit. currentState combines a flag set when that
 * request ends with the current position to report Loading or Ready, and destroy drops the pending
 * request.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.yy.mobile.android.arouter.facade.annotation.Route
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yy.mobile.util.log.MLog
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

@Route(path = "/TinyVideo/Queue/Default")
class DefaultSmallVideoQueueRepoService : SmallVideoQueueRepoService {

    override fun newRepo(videoInfo: SmallVideoInfo, videoInfoList: List<SmallVideoInfo>): SmallVideoQueueRepo {
        return DefaultSmallVideoQueueRepo(videoInfo, videoInfoList)
    }

    override fun init(context: Context) {
        super.init(context)
    }

    private class DefaultSmallVideoQueueRepo(
        videoInfo: SmallVideoInfo,
        videoInfoList: List<SmallVideoInfo>
    ) : SmallVideoQueueRepo {

        companion object {
            private const val TAG = "YvesSmallVideoRepoDefault"
            private const val url = "http://wtest.example/nav/singdance/shake"
            private const val LIST_MAX_SIZE = 50
        }

        private val disposableList = CompositeDisposable()

        /**
         * Stays false while the extra-video request is pending; it is set at once when the window
         * is already full, so no request is made.
         */
        private var finishRequest = false

        private val cycleList: CycleSlideList<SmallVideoInfo>

        /**
         * A chosen video missing from the list is inserted at the front, so the cut window always
         * contains it.
         */
        init {
            val list = videoInfoList.toMutableList()
            var curIdx = list.indexOf(videoInfo)
            if (curIdx == -1) {
                curIdx = 0
                list.add(curIdx, videoInfo)
            }
            val initList = cutList(list, curIdx, LIST_MAX_SIZE)
            // the cut list may start later than the full list, so look the index up again
            cycleList = CycleSlideList(initList.indexOf(videoInfo), initList)

            if (cycleList.size < LIST_MAX_SIZE) {
                // doOnEvent runs on success and on error before the subscriber, so Loading ends
                // even when the request fails.
                disposableList.add(requestVideoList().doOnEvent { _, _ ->
                    finishRequest = true
                }.subscribe({
                    // Only the free room is filled: with 30 items and a 40-item response, size is
                    // 20 and the first 20 are appended.
                    val size = LIST_MAX_SIZE - cycleList.size
                    val cut = if (it.size > size) it.subList(0, size) else it
                    MLog.info(TAG, "requestVideoList, list(${it.size}) = $it, cut(${cut.size}) = $cut")
                    cycleList.addAll(cut)
                }, RequestErrorConsumer))
            } else {
              finishRequest = true
            }
        }

        /**
         * With size 80, index 60 and max 50, the second branch returns subList(35, 80), 45 items,
         * and the video moves to index 25.
         */
        private fun cutList(list: List<SmallVideoInfo>, mustHasIdx: Int, maxSize: Int): List<SmallVideoInfo> {
            val halfMax = maxSize / 2
            return if (list.size < maxSize) {
                list
            } else {
                if (mustHasIdx < halfMax) {
                    list.subList(0, maxSize)
                } else {
                    // 0 ............ idx - halfMax ............. idx - halfMax + max ............. size - 1
                    list.subList(mustHasIdx - halfMax, Math.min(mustHasIdx + halfMax, list.size))
                }
            }
        }

        private fun requestVideoList(): Single<List<SmallVideoInfo>> = Single.create(RequestVideoListOnSubscribe)

        override fun getList(): SlideList<SmallVideoInfo> = cycleList

        override fun currentState(): QueueRepoState {
            // 列表中有超过1个待看视频，不展示loading
            val listHasMoreItem = cycleList.size > 2 && (cycleList.size - 2) >= cycleList.curIdx && cycleList.curIdx >= 1
            return if (!finishRequest && !listHasMoreItem) {
                QueueRepoState.Loading
            } else {
                QueueRepoState.Ready
            }
        }

        override fun destroy() {
            // Clearing disposes the request subscription, so a late response is not appended after
            // destroy.
            disposableList.clear()
        }

        data class PageData(
            @SerializedName("limitNum")
            val limitNum: Int,
            @SerializedName("pageable")
            val pageable: Int,
            @SerializedName("sort")
            val sort: Int = 0,
            @SerializedName("subbiz")
            val subbiz: String? = null,
            @SerializedName("name")
            val name: String? = null,
            @SerializedName("id")
            val id: Int = 0,
            @SerializedName("isLastPage")
            val isLastPage: Int = 0,
            @SerializedName("data")
            val data: List<SmallVideoInfo>
        )
    }

}
