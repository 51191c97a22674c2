/*
 * Mic order list fragment built on AbstractMicOrderComponent: it supplies no header, logs
 * lifecycle steps, and hands its three profile-card display flags to a LiveMicOrderAdapter each
 * time the base asks for an adapter.
 */
package com.yy.live.module.miclist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.ui.mic.AbstractMicOrderComponent;
import com.yy.mobile.ui.mic.MicOrderAdapter;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.mic.uicore.IMicBehavior;

@SuppressWarnings("ALL")
public class LiveMicOrderComponent extends AbstractMicOrderComponent implements IMicBehavior {

    public static final String TAG = "LiveMicOrderComponent";

    /**
     * Filled from the fragment arguments under the names given here; all three flags stay true
     * when the key is absent.
     */
    @Autowired(desc = "个人信息卡是否需要显示贡献",name = "anchorCardContribution")
    boolean anchorCardShowContribution = true;

    @Autowired(desc = "用户资料卡上是否显示珍爱团入口",name = "anchorCardTrueLove")
    boolean anchorCardTrueLove = true;

    @Autowired(desc = "用户资料卡上是否显示贵族入口",name = "anchorCardNoble")
    boolean anchorCardNoble = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MLog.debug(TAG, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View getHeaderView(LayoutInflater inflater) {
        // Returning null means this component offers no header view.
        return null;
    }


    @Override
    public void onRefreshListener() {

    }

    @Override
    public MicOrderAdapter getAdapter() {
        // A new adapter is made on each call, so it gets the flag values current at that moment,
        // along with the child fragment manager.
        return new LiveMicOrderAdapter(getChildFragmentManager(), getActivity(), anchorCardShowContribution, anchorCardTrueLove, anchorCardNoble);
    }


    @Override
    public Fragment getComponent() {
        // Returns the fragment itself as the component that implements IMicBehavior.
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MLog.debug(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        MLog.debug(TAG, "onDestroy");
        super.onDestroy();
    }

}
