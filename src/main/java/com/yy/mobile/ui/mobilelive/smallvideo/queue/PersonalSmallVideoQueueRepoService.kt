package com.yy.mobile.ui.mobilelive.smallvideo.queue

import android.content.Context
import android.support.annotation.CheckResult

import com.yy.mobile.android.arouter.facade.annotation.Route
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yy.mobile.util.log.MLog
import com.yy.sv.videoinfo.bean.proto.nano.ShortVideoAndShenqu.GetShortVideoAndShenquReq
import com.yy.sv.videoinfo.bean.proto.nano.ShortVideoAndShenqu.GetShortVideoAndShenquResp
import com.yy.sv.videoinfo.bean.proto.nano.ShortVideoAndShenqu.VideoInfo
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.ent.IEntCore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

@Route(path = "/TinyVideo/Queue/Personal")
class PersonalSmallVideoQueueRepoService : SmallVideoQueueRepoService {


    override fun init(context: Context) {
        super.init(context)
    }

    /**
     * The passed list is ignored, and the new repo fetches the anchor's own videos page by page
     * from the network.
     */
    override fun newRepo(videoInfo: SmallVideoInfo, videoInfoList: List<SmallVideoInfo>): SmallVideoQueueRepo {
        return PersonalSmallVideoQueueRepo(videoInfo)
    }

    /**
     * The state objects drive paging. RequestInit moves to RequestReady or RequestEnd, and
     * RequestReady moves to RequestBuffer when navigation nears the end of the list. RequestBuffer
     * then moves back to RequestReady or on to RequestEnd. RequestEnd refuses every move.
     */
    class PersonalSmallVideoQueueRepo(private val videoInfo: SmallVideoInfo) : SmallVideoQueueRepo {


        private interface QueueState {

            fun toQueueRepoState(): QueueRepoState

            /**
             * The caller must store the returned state in currentState, because some states return
             * something other than the argument.
             */
            @CheckResult
            fun moveTo(newState: QueueState): QueueState {
                return newState
            }

            /**
             * States that do not override this drop incoming pages.
             */
            fun obtainVideoInfo(list: List<SmallVideoInfo>){

            }

            override fun toString(): String
        }

        private inner class RequestInit : QueueState {

            /**
             * A linked set keeps arrival order and ignores entries equal to ones already collected
             * across pages.
             */
            private val initVideoList = linkedSetOf<SmallVideoInfo>()

            override fun obtainVideoInfo(list: List<SmallVideoInfo>){
                initVideoList.addAll(list)
                val idx = if (initVideoList.contains(videoInfo)) initVideoList.indexOf(videoInfo) else -1
                val isEnd = isLastPage || list.isEmpty()
                // Ready only when the starting video is found and at least one item follows it.
                // For example, with size 5, idx 3 qualifies, but idx 4 (last) or -1 (absent) does
                // not.
                if (idx in 0..initVideoList.size - 2) {
                    currentState = moveTo(RequestReady())
                } else if(isEnd) {
                    currentState = moveTo(RequestEnd())
                } else {
                    // Keeps paging until the starting video has a successor or paging ends.
                    requestVideoList()
                }
            }

            override fun moveTo(newState: QueueState): QueueState {
                when(newState) {
                    is RequestEnd -> {
                        // Ensures the starting video is in the list. If it was never returned, it
                        // is appended at the end, and if it is already present the set leaves it
                        // unchanged.
                        initVideoList.add(videoInfo)
                        // Replaces the placeholder list and puts the cursor on the starting video.
                        // The plain CycleSlideList does no prefetching, since no pages remain.
                        cycleList = CycleSlideList(initVideoList.indexOf(videoInfo), initVideoList)
                    }
                    is RequestReady -> {
                        // Uses the prefetching list so that navigating near the tail requests more
                        // pages.
                        cycleList = PreRequestCycleList(initVideoList.indexOf(videoInfo), initVideoList)
                    }
                }
                return newState
            }

            override fun toQueueRepoState() = QueueRepoState.Loading

            override fun toString() = "RequestInit"
        }
        private inner class RequestReady : QueueState {

            override fun toQueueRepoState() = QueueRepoState.Ready

            override fun toString() = "RequestReady"
        }

        private inner class RequestBuffer : QueueState {

            override fun obtainVideoInfo(list: List<SmallVideoInfo>) {
                // Appends the new page to the list the user is already moving through.
                cycleList.addAll(list)
                val isEnd = isLastPage || list.isEmpty()
                currentState = if (isEnd) {
                    moveTo(RequestEnd())
                } else {
                    moveTo(RequestReady())
                }
            }

            override fun toQueueRepoState() = QueueRepoState.Loading

            override fun toString() = "RequestBuffer"
        }

        private inner class RequestEnd : QueueState {

            /**
             * RequestEnd is final, so any transition is logged and the current state is kept.
             */
            override fun moveTo(newState: QueueState): QueueState {
                MLog.error(TAG, "tend to move state RequestEnd to $newState")
                return this
            }

            override fun toQueueRepoState() = QueueRepoState.Ready

            override fun toString() = "RequestEnd"
        }

        companion object {
            private const val TAG = "YvesSmallVideoRepoPersonal"
        }

        /**
         * A one-item placeholder, so getList has the starting video before the first page arrives.
         */
        private var cycleList = CycleSlideList<SmallVideoInfo>(0, listOf(videoInfo))

        private var pageOffset = 0
        private var isLastPage = false

        private var currentState: QueueState = RequestInit()

        /**
         * requestVideoList reads cycleList, pageOffset, isLastPage and currentState, which are
         * declared above this block and so are already set.
         */
        init {
            requestVideoList()
        }

        private val uid: Long
            get() = videoInfo.anchorUid

        override fun getList(): SlideList<SmallVideoInfo> {
            return cycleList
        }

        override fun currentState(): QueueRepoState {
            return currentState.toQueueRepoState()
        }

        private var networkDisposable: Disposable? = null

        private fun requestVideoList() {
            MLog.info(TAG, "requestVideoList uid = $uid pageNum = $pageOffset isLastPage = $isLastPage")

            // After the server reports the last page, no request is sent and the repo goes
            // straight to RequestEnd.
            if (isLastPage) {
                currentState = currentState.moveTo(RequestEnd())
                return
            }

            // Cancels any in-flight request, so only the newest response reaches the state
            // handlers.
            networkDisposable?.dispose()
            networkDisposable = ICoreManagerBase.getEntCore<IEntCore>().sendAsSingle<GetShortVideoAndShenquReq, GetShortVideoAndShenquResp>(
                GetShortVideoAndShenquReq().apply {
                    this.aid = this@PersonalSmallVideoQueueRepo.uid
                    // offset is a page counter, not an item index. It starts at 0 and rises by one
                    // per successful response.
                    this.offset = pageOffset
                    this.pageSize = 100
                }
            ).map {
                // A non-zero result throws inside map, which sends it to the error consumer below.
                if (it.result != 0) {
                    throw RuntimeException("Resp result = ${it.result}")
                }
                // Set on the worker thread before the page reaches the state, so obtainVideoInfo
                // sees the final flag.
                isLastPage = it.isEnd
                parse(it.videoInfos)
            }.observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                Consumer {
                    MLog.info(TAG, "requestVideoList(state = $currentState) = $it")
                    // Incremented before the state handles the page, so any follow-up request asks
                    // for the next page.
                    pageOffset++
                    currentState.obtainVideoInfo(it)
                },
                Consumer {
                    MLog.error(TAG, "requestError: $it")
                    // Any failure ends paging, and the items already loaded stay available.
                    currentState = currentState.moveTo(RequestEnd())
                }
            )
        }

        private fun parse(videoInfo: Array<VideoInfo>): List<SmallVideoInfo> {
            // Maps each proto entry to a SmallVideoInfo. The numeric resid becomes the string vid.
            return videoInfo.map {
                SmallVideoInfo(it.resUrl,
                    uid = it.uid,
                    title = it.title,
                    coverUrl = it.snapshotUrl,
                    vid = it.resid.toString(),
                    videoDpi = it.dpi)
            }
        }

        override fun destroy() {
            // Cancels the pending request so its callbacks no longer change state.
            networkDisposable?.dispose()
        }

        /**
         * Adds a prefetch check to every cursor operation. prev and next check before peeking,
         * while moveToPrev and moveToNext check after moving, so the check sees the new index.
         */
        private inner class PreRequestCycleList(curIdx: Int, origin: kotlin.collections.Collection<SmallVideoInfo>) : CycleSlideList<SmallVideoInfo>(curIdx, origin) {

            override fun prev(): SmallVideoInfo {
                preRequestIfNeed()
                return super.prev()
            }

            override fun next(): SmallVideoInfo {
                preRequestIfNeed()
                return super.next()
            }

            override fun moveToPrev(): SmallVideoInfo {
                return super.moveToPrev().also { preRequestIfNeed() }
            }

            override fun moveToNext(): SmallVideoInfo {
                return super.moveToNext().also { preRequestIfNeed() }
            }

            // Requests the next page once the cursor is within the last two items
            private fun preRequestIfNeed() {
                // For example, with size 10, curIdx 8 or 9 triggers a request. Requiring
                // RequestReady stops repeat requests while one is buffering or after paging ends.
                if (currentState is RequestReady && curIdx > size - 3) {
                    currentState = currentState.moveTo(RequestBuffer())
                    MLog.info(TAG, "preRequestIfNeed curIdx = $curIdx size = $size")
                    requestVideoList()
                }
            }

        }
    }

}
