/*
 * Builds a slide-paged player queue for small videos: a repo chosen at construction supplies a
 * SlideList, and an inner SlideFragmentAdapter turns swipes into player fragments. Each fragment's
 * presenter pulls its SmallVideoInfo through fetchVideoInfo, which reads the next, previous or
 * current item from that list. canSlideTo gates each swipe on repo state and list size, and
 * finishSlide then moves the list position. onDestroy releases the repo.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

import android.content.Context
import android.net.Uri
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.widget.Toast
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yy.mobile.ui.mobilelive.smallvideo.player.SmallVideoPlayerFragment
import com.yy.mobile.ui.mobilelive.smallvideo.player.SmallVideoPlayerPresenterImpl
import com.yy.mobile.ui.mobilelive.smallvideo.util.SmallVideoInfoChecker
import com.yy.mobile.util.log.MLog
import com.yy.mobile.widget.SlideAdapter
import com.yy.mobile.widget.SlideDirection
import com.yy.mobile.widget.SlideFragmentAdapter
import com.yy.mobile.widget.SlideViewHolder

class SmallVideoQueuePresenter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    videoInfo: SmallVideoInfo,
    videoInfoList: Collection<SmallVideoInfo> = emptyList(),
    videoInfoQueueScheme: String?
) {
    companion object {
        private const val TAG = "YvesSmallVideoQueue"
    }

    private val repo: SmallVideoQueueRepo
    private val mAdapter: SmallVideoAdapter

    init {
        // A non-blank scheme selects the repo service via ARouter; otherwise the default one is used
        val queueService = videoInfoQueueScheme?.takeIf { !it.isBlank() }?.let {
            // The navigation result is cast with as?, so a scheme that resolves to nothing, or to
            // some other provider type, also falls back to the default service.
            ARouter.getInstance().build(Uri.parse(it)).navigation()
        } as? SmallVideoQueueRepoService ?: DefaultSmallVideoQueueRepoService()
        // Null entries and entries failing SmallVideoInfoChecker.checkInfo are dropped before the
        // repo sees the list; the single videoInfo is passed on unfiltered.
        val filterVideoList = videoInfoList.filterNotNull().filter { SmallVideoInfoChecker.checkInfo(it) }
        repo = queueService.newRepo(
            videoInfo,
            filterVideoList
        )
        mAdapter = SmallVideoAdapter()
    }

    /**
     * Read through repo on each access, so it follows whatever list the repo currently holds.
     */
    private val cycleList: SlideList<SmallVideoInfo>
        get() = repo.list

    val adapter: SlideAdapter<out SlideViewHolder>
        get() = mAdapter

    private inner class SmallVideoAdapter : SlideFragmentAdapter(fragmentManager) {
        override fun onCreateFragment(context: Context): Fragment {
            val fragment = SmallVideoPlayerFragment()
            val playerPresenter = SmallVideoPlayerPresenterImpl(
                fragment,
                ::fetchVideoInfo
            )
            fragment.setPresenter(playerPresenter)
            return fragment
        }

        /**
         * Sliding is allowed only in the Ready state with at least two items. A one-item queue in
         * Ready shows a no-more-data toast, and any other state shows a loading toast naming the
         * direction; both cases return false.
         */
        override fun canSlideTo(direction: SlideDirection): Boolean {
            return when (repo.currentState()) {
                QueueRepoState.Ready -> {
                    if (cycleList.size > 1) {
                        true
                    } else {
                        Toast.makeText(context, "没有数据了", Toast.LENGTH_SHORT).show()
                        false
                    }
                }
                else -> {
                    val nextTip = if (direction == SlideDirection.Next) "下一个" else "上一个"
                    Toast.makeText(context, "正在加载${nextTip}，请稍后", Toast.LENGTH_SHORT).show()
                    false
                }
            }
        }

        /**
         * Runs after a slide completes and moves the list position, so the item that was next (or
         * previous) becomes current; Origin leaves the position unchanged.
         */
        override fun finishSlide(direction: SlideDirection) {
            MLog.info(TAG, "finishSlide $direction")
            if (direction == SlideDirection.Next) {
                cycleList.moveToNext()
            } else if (direction == SlideDirection.Prev) {
                cycleList.moveToPrev()
            }
        }

        /**
         * Handed to every player presenter as a function reference. Results are relative to the
         * list position, so the same direction yields a different item once finishSlide has moved
         * it.
         */
        private fun fetchVideoInfo(direction: SlideDirection): SmallVideoInfo {
            return when (direction) {
                SlideDirection.Next -> cycleList.next()
                SlideDirection.Prev -> cycleList.prev()
                SlideDirection.Origin -> cycleList.current()
            }
        }
    }

    fun onDestroy() {
        repo.destroy()
    }
}
