// Stand-in for android.arch.lifecycle (livedata-core, not served): a value whose observers hear each change, and a
// new observer the value set before; it is active while it has observers.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData<T> {

    private final List<Observer<? super T>> mObservers = new ArrayList<>();
    private T mData;
    private boolean mHasValue;

    /**
     * The owner is ignored in this stub, unlike the library, which notifies an observer only while
     * its owner is started and drops it once destroyed.
     */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (mObservers.contains(observer)) {
            return;
        }
        mObservers.add(observer);
        if (mObservers.size() == 1) {
            onActive();
        }
        if (mHasValue) {
            observer.onChanged(mData);
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        if (mObservers.remove(observer) && mObservers.isEmpty()) {
            onInactive();
        }
    }

    protected void setValue(T value) {
        mData = value;
        mHasValue = true;
        for (Observer<? super T> observer : new ArrayList<>(mObservers)) {
            observer.onChanged(value);
        }
    }

    public T getValue() {
        return mData;
    }

    protected void postValue(final T value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }

    public boolean hasActiveObservers() {
        return !mObservers.isEmpty();
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }
}
