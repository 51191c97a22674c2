// Stand-in for the host's live-module event bus: a bus of its own, delivering at once.
package com.yymobile.core;

import com.yy.mobile.RxBus;

import io.reactivex.Observable;

public class LiveRxBus extends RxBus {

    private static final LiveRxBus INSTANCE = new LiveRxBus();

    public static LiveRxBus getInstance() {
        return INSTANCE;
    }

    public <T> Observable<T> register(Class<T> type) {
        return register(type, false, true);
    }
}
