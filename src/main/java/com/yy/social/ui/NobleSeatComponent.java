/*
 * Shows noble seats by wrapping a NobleSeatController in a component. onCreateView inflates the
 * layout, creates the controller, initialises it with the host activity and fragment manager, and
 * copies the anchor-card flag to it. onResume and onDestroyView pass on to the controller's
 * onResume and onDispose.
 */
package com.yy.social.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.nobleSeat.NobleSeatController;

public class NobleSeatComponent extends Component {

    private NobleSeatController nobleSeatController;

    private View rootView;

    /**
     * Defaults to true, and the router injection overwrites it only when the arguments contain the
     * key. It reaches the controller once, in onCreateView, so later changes to this field are not
     * seen there.
     */
    @Autowired(name = "showNobleInAnchorCard")
    boolean showNobleInAnchorCard = true;

    public static NobleSeatComponent newInstance(){
        return new NobleSeatComponent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The controller is created only in onCreateView, so this check covers a resume that comes
        // before the view exists.
        if (nobleSeatController != null) {
            nobleSeatController.onResume();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nobleseat_view, container, false);
        nobleSeatController = new NobleSeatController();
        // The cast requires the component's context to be an Activity, otherwise it throws
        // ClassCastException.
        nobleSeatController.init((Activity) getContext(), getFragmentManager());
        nobleSeatController.showNobleInAnchorCard = showNobleInAnchorCard;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (nobleSeatController != null) {
            nobleSeatController.onDispose();
        }
    }
}
