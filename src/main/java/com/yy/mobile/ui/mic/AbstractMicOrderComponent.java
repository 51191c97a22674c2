/*
 * Base component for the mic-order list. onCreateView builds a ListView in code, adds the subclass
 * header if one is given and installs the subclass adapter. onViewCreated then fills that adapter
 * with the mic order read from the channel link core.
 */
package com.yy.mobile.ui.mic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yymobile.core.ICoreManagerBase;

/**
 * 麦序列表组件：列出当前频道的麦序，头部与列表项由子类决定
 */
public abstract class AbstractMicOrderComponent extends Component {

    protected ListView mListView;
    protected MicOrderAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(getContext());
        View header = getHeaderView(inflater);
        if (header != null) {
            // The header is added before setAdapter, which is the order older ListView versions
            // require for header views.
            mListView.addHeaderView(header);
        }
        // getAdapter must not return null, because onViewCreated calls setMicOrder on the adapter.
        mAdapter = getAdapter();
        mListView.setAdapter(mAdapter);
        return mListView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter.setMicOrder(ICoreManagerBase.getChannelLinkCore().getMicOrder());
    }

    public abstract View getHeaderView(LayoutInflater inflater);

    public abstract void onRefreshListener();

    public abstract MicOrderAdapter getAdapter();
}
