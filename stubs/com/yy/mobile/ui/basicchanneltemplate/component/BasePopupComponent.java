// Stand-in for the host's live-room template: the base of a popup component, a DialogFragment whose events are
// bound from its creation to its destruction. On create it creates the presenter that @DelegateBind names.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;

public class BasePopupComponent<P extends MvpPresenter<V>, V extends MvpView> extends DialogFragment implements IComponent {

    protected P mPresenter;
    private IComponentRoot mRoot;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void setRoot(IComponentRoot root) {
        mRoot = root;
    }

    public IComponentRoot getRoot() {
        return mRoot;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = Component.delegate(this);
        onEventBind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onEventUnBind();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void onOrientationChanged(boolean isLandscape) {
    }

    public boolean checkActivityValid() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void checkNetToast() {
        if (!isNetworkAvailable()) {
            toast("网络不给力，请检查网络设置");
        }
    }

    public void toast(String text) {
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void toast(int resId) {
        if (getContext() != null) {
            toast(getString(resId));
        }
    }
}
