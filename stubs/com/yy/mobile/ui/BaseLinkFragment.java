// Stand-in for the host's base fragment of live-room screens: its dialog manager, the network and login state (as
// LoginUtil keeps it) and toasts.
package com.yy.mobile.ui;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.NetworkUtils;

public class BaseLinkFragment<P extends MvpPresenter<V>, V extends MvpView> extends Fragment {

    private DialogLinkManager mLinkDialogManager;

    public DialogLinkManager getLinkDialogManager() {
        if (mLinkDialogManager == null) {
            mLinkDialogManager = new DialogLinkManager(getActivity());
        }
        return mLinkDialogManager;
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(getContext());
    }

    public boolean isLogined() {
        return LoginUtil.isLogined();
    }

    public void toast(int resId) {
        if (getContext() != null) {
            Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    /** Toasts "网络不给力" when there is no network; true when there is. */
    public boolean checkNetToast() {
        boolean available = isNetworkAvailable();
        if (!available && getContext() != null) {
            Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
        }
        return available;
    }
}
