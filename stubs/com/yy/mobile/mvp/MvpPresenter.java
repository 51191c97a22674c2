// Stand-in for the host's MVP base: a presenter bound to its view.
package com.yy.mobile.mvp;

public class MvpPresenter<V extends MvpView> {

    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }

    public void detachView() {
        mView = null;
    }
}
