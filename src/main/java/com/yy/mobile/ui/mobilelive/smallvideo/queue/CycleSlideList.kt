/*
 * A SlideList over its own copy of the given items that wraps around at both ends. addAll appends
 * to the ring without moving the cursor.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

/**
 * A slide list read as a ring: after the last item comes the first.
 */
open class CycleSlideList<T>(curIdx: Int, origin: Collection<T>) : SlideList<T> {

    /**
     * toMutableList copies the items, so later changes to origin do not show up here.
     */
    private val list = origin.toMutableList()

    private var idx = curIdx

    override val size: Int
        get() = list.size

    override val curIdx: Int
        get() = idx

    fun addAll(items: Collection<T>) {
        list.addAll(items)
    }

    override fun current(): T = list[idx]

    /**
     * With size 3 and idx 2, next() reads index 0 and prev() reads index 1. The list must not be
     * empty, or the modulo by zero throws. curIdx must start within 0 until size.
     */
    override fun next(): T = list[(idx + 1) % size]

    /**
     * Adding size before the modulo keeps the index non-negative, so idx 0 wraps to size - 1.
     */
    override fun prev(): T = list[(idx - 1 + size) % size]

    override fun moveToNext(): T {
        idx = (idx + 1) % size
        return current()
    }

    override fun moveToPrev(): T {
        idx = (idx - 1 + size) % size
        return current()
    }
}
