/*
 * MicOrderAdapter that also carries three final flags, chosen at construction, which control what
 * the personal info card shows.
 */
package com.yy.live.module.miclist;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.yy.mobile.ui.mic.MicOrderAdapter;

/**
 * 交友模板的麦序列表，带个人信息卡的显示开关
 */
public class LiveMicOrderAdapter extends MicOrderAdapter {

    /**
     * Contribution, true-love and noble sections of the anchor card; these are fixed for the
     * adapter's lifetime because they are final.
     */
    public final boolean anchorCardShowContribution;
    public final boolean anchorCardTrueLove;
    public final boolean anchorCardNoble;

    public LiveMicOrderAdapter(FragmentManager fragmentManager, Context context, boolean anchorCardShowContribution,
                               boolean anchorCardTrueLove, boolean anchorCardNoble) {
        super(fragmentManager, context);
        this.anchorCardShowContribution = anchorCardShowContribution;
        this.anchorCardTrueLove = anchorCardTrueLove;
        this.anchorCardNoble = anchorCardNoble;
    }
}
