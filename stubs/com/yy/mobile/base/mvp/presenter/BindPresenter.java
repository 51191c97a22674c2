// Stand-in for the host's MVP base: a presenter bound to its view.
package com.yy.mobile.base.mvp.presenter;

public class BindPresenter<V> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }
}
