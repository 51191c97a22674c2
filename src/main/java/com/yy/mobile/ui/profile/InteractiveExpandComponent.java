/*
 * Builds the interactive expand bar. onViewCreated fills the bar with a gift necklace, a menu
 * necklace and any configured dynamic necklaces, and keeps them all in one list. That list passes
 * orientation changes on and is torn down in onDestroyView. The component also serves the bead
 * contexts: it provides the root view, a network check that toasts when offline, string toasts,
 * and a single web popup.
 */
package com.yy.mobile.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.liveapi.necklace.BeadFactory;
import com.yy.mobile.liveapi.necklace.BeadsConfig;
import com.yy.mobile.liveapi.necklace.Necklace;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.profile.bead.DynamicBead;
import com.yy.mobile.ui.profile.bead.GiftBead;
import com.yy.mobile.ui.profile.bead.MenuBead;
import com.yy.mobile.ui.profile.ui.GiftContext;
import com.yy.mobile.ui.profile.ui.InteractiveExpandContext;
import com.yy.mobile.ui.profile.ui.MenuContext;
import com.yy.mobile.ui.utils.CommonWebPopupComponent;
import com.yy.mobile.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动扩展栏：礼物按钮、更多菜单按钮和配置下发的按钮所在的组件，礼物面板放在它的 view 里
 */
public class InteractiveExpandComponent extends Component implements GiftContext, MenuContext, InteractiveExpandContext {

    /**
     * The tag under which the web popup is shown in the child fragment manager.
     */
    public static final String TAG_WEB_DIALOG = "InteractiveExpandWebDialog";

    private View mRootView;
    /**
     * Every necklace on the bar, fixed and configured, so that orientation and teardown reach all
     * of them.
     */
    private final List<Necklace> mNecklaces = new ArrayList<>();
    private CommonWebPopupComponent mWebDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because getParentView returns it to the beads.
        mRootView = inflater.inflate(R.layout.fragment_interactive_expand, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup bar = view.findViewById(R.id.interactive_expand_bar);
        // The gift beads come first, then the menu beads, each in its own Necklace on the same bar
        // and created with a config of two null values.
        for (BeadFactory factory : new BeadFactory[]{new GiftBead.Factory(this), new MenuBead.Factory(this)}) {
            Necklace necklace = new Necklace(getActivity(), bar);
            necklace.create(factory, new BeadsConfig(null, null));
            mNecklaces.add(necklace);
        }
        // Configured dynamic necklaces are appended after the fixed two. Their count is whatever
        // createConfigured returns, possibly none.
        mNecklaces.addAll(Necklace.createConfigured(getActivity(), bar, new DynamicBead.Factory(this)));
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        // Passes the new orientation to each necklace in the order they were added.
        for (Necklace necklace : mNecklaces) {
            necklace.setOrientation(isLandscape);
        }
    }

    @Override
    public void onDestroyView() {
        for (Necklace necklace : mNecklaces) {
            necklace.destroy();
        }
        // Clearing the list matters because onViewCreated adds again when the view is recreated.
        // Otherwise destroyed necklaces would stay in the list and receive calls.
        mNecklaces.clear();
        super.onDestroyView();
    }

    @Override
    public View getParentView() {
        return mRootView;
    }

    @Override
    public boolean checkNetToast() {
        // Returns the network state so callers can stop early. The toast is shown only when
        // offline.
        boolean available = NetworkUtils.isNetworkAvailable(getContext());
        if (!available) {
            toast("网络不给力");
        }
        return available;
    }

    @Override
    public void toast(int resId) {
        // Resolves the resource to a string and uses the string toast.
        toast(getString(resId));
    }

    /**
     * 网页弹窗，宽高为像素
     */
    @Override
    public void showWebDialog(String url, int width, int height) {
        // Only one web popup is shown at a time: any earlier one is hidden before the new one is
        // made.
        hideWebDialog();
        // The width and height arrive in pixels and are divided by density. For example, 900 px at
        // density 3.0 becomes 300. The cast truncates, so 901 px also becomes 300.
        float density = getResources().getDisplayMetrics().density;
        mWebDialog = new CommonWebPopupComponent().setUrl(url)
                .setWidth((int) (width / density)).setHeight((int) (height / density));
        mWebDialog.show(getChildFragmentManager(), TAG_WEB_DIALOG);
    }

    @Override
    public void hideWebDialog() {
        // This only hides the popup. mWebDialog keeps its reference until the next showWebDialog
        // replaces it.
        if (mWebDialog != null) {
            mWebDialog.hide();
        }
    }
}
