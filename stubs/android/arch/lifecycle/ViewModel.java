// Stand-in for android.arch.lifecycle (viewmodel, not served), as the support library calls it: state kept across
// configuration changes.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
