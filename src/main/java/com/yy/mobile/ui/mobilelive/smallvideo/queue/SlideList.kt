package com.yy.mobile.ui.mobilelive.smallvideo.queue

/**
 * A list with a cursor: [next] and [prev] look beside the current item, [moveToNext] and [moveToPrev] move the
 * cursor and give the new current item.
 */
interface SlideList<T> {

    val size: Int

    val curIdx: Int

    fun current(): T

    fun next(): T

    fun prev(): T

    fun moveToNext(): T

    fun moveToPrev(): T
}
