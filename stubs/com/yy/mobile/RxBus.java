// Stand-in for the host's event bus: a type-filtered subject; an event reaches a sync subscriber at once,
// the others on the main thread.
package com.yy.mobile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /** The events of a type, as they are posted. */
    public <T> Observable<T> register(Class<T> type) {
        return mBus.ofType(type);
    }

    public <T> Observable<T> register(Class<T> type, boolean mainThread) {
        return register(type, mainThread, false);
    }

    public <T> Observable<T> register(Class<T> type, boolean mainThread, boolean sync) {
        Observable<T> events = mBus.ofType(type);
        return sync ? events : events.observeOn(AndroidSchedulers.mainThread());
    }
}
