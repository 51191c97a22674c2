// Stand-in for the host's live-room template: the base of a component, a Fragment that the template puts in the
// room. On create it injects its arguments (ARouter) and creates the presenter that @DelegateBind names.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

public class Component<P extends MvpPresenter<V>, V extends MvpView> extends Fragment implements IComponent {

    protected P mPresenter;
    private IComponentRoot mRoot;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DialogLinkManager mLinkDialogManager;

    public void setRoot(IComponentRoot root) {
        mRoot = root;
    }

    public IComponentRoot getRoot() {
        return mRoot;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        mPresenter = delegate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /** Creates the presenter that the view's @DelegateBind names, bound to the view; null without one. */
    @SuppressWarnings("unchecked")
    static <P extends MvpPresenter> P delegate(Object view) {
        DelegateBind bind = view.getClass().getAnnotation(DelegateBind.class);
        if (bind == null) {
            return null;
        }
        try {
            P presenter = (P) bind.presenter().newInstance();
            presenter.attachView((MvpView) view);
            return presenter;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected Handler getHandler() {
        return mHandler;
    }

    public boolean checkActivityValid() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }

    public void toast(String text) {
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isLandScapeMode() {
        return getContext() != null
                && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public DialogLinkManager getLinkDialogManager() {
        if (mLinkDialogManager == null) {
            mLinkDialogManager = new DialogLinkManager(getActivity());
        }
        return mLinkDialogManager;
    }

    public void onOrientationChanged(boolean isLandscape) {
    }
}
