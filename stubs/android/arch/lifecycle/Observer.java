// Stand-in for android.arch.lifecycle (livedata-core, not served): a listener of a LiveData.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
