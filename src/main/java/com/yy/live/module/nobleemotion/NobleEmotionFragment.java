/*
 * Shows noble emotions in a ViewPager whose adapter data comes from INNobleCore;
 * refreshNotNobleView reloads that data and can be called again later.
 */
package com.yy.live.module.nobleemotion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.noble.INNobleCore;
import com.yymobile.core.noble.emotion.ChatEmotion;

/**
 * 贵族表情：按页列出贵族表情
 */
public class NobleEmotionFragment extends Fragment {

    private ChatEmotionViewPagerAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager pager = new ViewPager(getContext());
        // The adapter starts with no emotions; the refresh call below fills it before it is
        // attached to the pager.
        mAdapter = new ChatEmotionViewPagerAdapter(getContext(), null);
        refreshNotNobleView();
        pager.setAdapter(mAdapter);
        return pager;
    }

    public void refreshNotNobleView() {
        // Does nothing before onCreateView, since the adapter does not exist yet.
        if (mAdapter != null) {
            mAdapter.setChatEmotion(ICoreManagerBase.getCore(INNobleCore.class).getChatEmotions());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Callback for a tapped emotion and its index.
     */
    public interface OnEmotionItemClickListener {
        void onEmotionItemClickListener(ChatEmotion chatEmotion, int index);
    }
}
