/*
 * Bounded list kept sorted by the comparator, smallest first. Every method is synchronized on the
 * instance, yet nothing waits: poll on an empty queue returns null at once.
 */
package com.yy.mobile.ui.publicchat;

import java.util.Comparator;
import java.util.LinkedList;

/**
 * 按比较器排序的有界队列：poll 取最后一个，满了丢掉最前一个
 */
public class PriorityBlockingDequeue<T> {

    private final int mCapacity;
    private final Comparator<? super T> mComparator;
    private final LinkedList<T> mItems = new LinkedList<>();

    public PriorityBlockingDequeue(int capacity, Comparator<? super T> comparator) {
        mCapacity = capacity;
        mComparator = comparator;
    }

    public synchronized void add(T item) {
        int index = 0;
        // Inserts after every item that compares equal, so equal items keep arrival order and the
        // newest of them is polled first.
        while (index < mItems.size() && mComparator.compare(mItems.get(index), item) <= 0) {
            index++;
        }
        mItems.add(index, item);
        // With capacity 2 holding [1,3], adding 2 gives [1,2,3] and drops 1, leaving [2,3]; a new
        // item that is itself the smallest is the one dropped, and with capacity 0 every add is
        // discarded.
        if (mItems.size() > mCapacity) {
            mItems.removeFirst();
        }
    }

    public synchronized T poll() {
        return mItems.pollLast();
    }

    public synchronized boolean isEmpty() {
        return mItems.isEmpty();
    }

    public synchronized void clear() {
        mItems.clear();
    }
}
