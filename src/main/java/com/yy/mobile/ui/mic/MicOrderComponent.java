/*
 * Default mic-order component: no header, an empty refresh hook and a plain MicOrderAdapter built
 * with the child fragment manager and the host activity.
 */
package com.yy.mobile.ui.mic;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 默认的麦序列表组件
 */
public class MicOrderComponent extends AbstractMicOrderComponent {

    public static MicOrderComponent newInstance() {
        return new MicOrderComponent();
    }

    @Override
    public View getHeaderView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void onRefreshListener() {
    }

    @Override
    public MicOrderAdapter getAdapter() {
        return new MicOrderAdapter(getChildFragmentManager(), getActivity());
    }
}
