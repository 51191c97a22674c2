/*
 * List adapter over a copied list of Long user ids, each shown as its number in a plain TextView.
 */
package com.yy.mobile.ui.mic;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 麦序列表：每项是麦序上的用户
 */
public class MicOrderAdapter extends BaseAdapter {

    protected final FragmentManager mFragmentManager;
    protected final Context mContext;
    /**
     * Owned copy: setMicOrder replaces its contents, so later changes to the caller's list do not
     * appear here.
     */
    private final List<Long> mMicOrder = new ArrayList<>();

    public MicOrderAdapter(FragmentManager fragmentManager, Context context) {
        mFragmentManager = fragmentManager;
        mContext = context;
    }

    public void setMicOrder(List<Long> micOrder) {
        mMicOrder.clear();
        // A null input leaves the list empty, and in either case the list view is told to refresh.
        if (micOrder != null) {
            mMicOrder.addAll(micOrder);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMicOrder.size();
    }

    @Override
    public Long getItem(int position) {
        return mMicOrder.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the user id itself, unboxed from the Long.
        return mMicOrder.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused, and anything else gets a new one. For example, id 12345
        // is shown as the text "12345".
        TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        item.setText(String.valueOf(getItem(position)));
        return item;
    }
}
