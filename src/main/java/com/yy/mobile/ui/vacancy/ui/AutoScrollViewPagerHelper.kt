/*
 * Advances a ViewPager on a timer, using a pluggable strategy to pick the next page. It pauses
 * while the user scrolls and while the lifecycle owner is stopped. autoScroll builds one
 * self-reposting runnable per pager and posts it on a main-thread handler that all pagers share. A
 * page and adapter listener and a lifecycle observer cancel and re-post that runnable. Observers
 * are kept per owner until onDestroy(owner) removes them.
 */
package com.yy.mobile.ui.vacancy.ui

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.os.Handler
import android.os.Looper
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager

object AutoScrollViewPagerHelper {
    /**
     * 自动滚动策略
     */
    interface AutoScrollStrategy {
        /**
         * 获取下一条目的索引
         * @param curIdx    当前条目索引
         * @param size      条目总数量
         */
        fun nextIndex(curIdx: Int, size: Int): Int
    }

    /**
     * 循环，无论正序逆序，正序逆序永远都是:
     * 0 - 1 - 2 - 3 - 0 ...
     */
    class LoopStrategy : AutoScrollStrategy {
        override fun nextIndex(curIdx: Int, size: Int): Int {
            // Wraps from the last index to 0: curIdx 3 with size 4 gives 0. The caller's size > 1
            // check keeps size non-zero.
            return (curIdx + 1) % size
        }
    }

    /**
     * 先正序，在逆序
     * 0 - 1 - 2 - 3 - 2 - 1 -...
     */
    class ReverseStrategy : AutoScrollStrategy {
        /**
         * Step added to the index, 1 going forward and -1 going back. It is kept between calls, so
         * the bounce continues across steps.
         */
        private var direction = 1

        override fun nextIndex(curIdx: Int, size: Int): Int {
            val nextIdx = curIdx + direction
            return if (nextIdx in 0 until size) {
                nextIdx
            } else {
                // At an end the direction flips and the step is taken the other way. With size 4,
                // curIdx 3 and direction 1, the sum 4 is out of range, so direction becomes -1 and
                // 2 is returned.
                direction *= -1
                curIdx + direction
            }
        }
    }

    /**
     * Pauses the timer during any drag or settle, and restarts a full interval once the pager is
     * idle with at least two pages.
     */
    private class PageChangeListener(val vp: ViewPager, val autoScrollRunnable: Runnable, val interval: Long) : ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            // Cancelling first keeps at most one post pending, since run() also re-posts itself
            // after each smooth page change.
            handler.removeCallbacks(autoScrollRunnable)
            if (state == ViewPager.SCROLL_STATE_IDLE && (vp.adapter?.count ?: 0) > 1) {
                handler.postDelayed(autoScrollRunnable, interval)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
            // A removed adapter stops the timer and drops this adapter listener. A new adapter
            // restarts the interval, and run() skips adapters with fewer than two pages.
            if (newAdapter == null) {
                vp.removeOnAdapterChangeListener(this)
                handler.removeCallbacks(autoScrollRunnable)
            } else {
                handler.removeCallbacks(autoScrollRunnable)
                handler.postDelayed(autoScrollRunnable, interval)
            }
        }
    }

    /**
     * Uses the main looper so the runnables touch the ViewPager on the UI thread. Every pager
     * shares it, and each cancels only its own runnable.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * @param vp        自动有序循环滚动的ViewPager
     * @param interval  自动滚动的时间间隔(毫秒)
     * @param strategy  自动滚动策略
     */
    fun autoScroll(owner: LifecycleOwner, vp: ViewPager, interval: Long, strategy: AutoScrollStrategy = LoopStrategy()) {
        val autoScrollRunnable = object : Runnable {
            override fun run() {
                val curIdx = vp.currentItem
                val size: Int = vp.adapter?.count ?: 0
                // With zero or one page nothing advances and the runnable is not re-posted. The
                // listener or ON_START posts it again later.
                if (size > 1) {
                    val nextIdx = strategy.nextIndex(curIdx, size)
                    vp.setCurrentItem(nextIdx, true)
                    handler.postDelayed(this, interval)
                }
            }
        }
        PageChangeListener(vp, autoScrollRunnable, interval).run {
            vp.addOnAdapterChangeListener(this)
            vp.addOnPageChangeListener(this)
        }

        val observer = object : LifecycleObserver {

            // Stopping the owner cancels the pending step. Starting it clears any pending step and
            // waits a full interval.
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onFragmentDestroy() {
                handler.removeCallbacks(autoScrollRunnable)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onFragmentStart() {
                handler.removeCallbacks(autoScrollRunnable)
                handler.postDelayed(autoScrollRunnable, interval)
            }
        }
        // Records the observer under its owner so onDestroy can unregister it. The map holds the
        // owner until then.
        observers.getOrPut(owner) { mutableListOf() }.add(observer)
        owner.lifecycle.addObserver(observer)
        // Starts at once only when the adapter already has two pages. Otherwise onAdapterChanged
        // or ON_START posts it.
        if ((vp.adapter?.count ?: 0) > 1) {
            handler.postDelayed(autoScrollRunnable, interval)
        }
    }

    /**
     * Unregisters every observer added for this owner and forgets the owner. An unknown owner does
     * nothing.
     */
    fun onDestroy(owner: LifecycleOwner) {
        observers.remove(owner)?.forEach {
            owner.lifecycle.removeObserver(it)
        }
    }

    private val observers = mutableMapOf<LifecycleOwner, MutableList<LifecycleObserver>>()
}
