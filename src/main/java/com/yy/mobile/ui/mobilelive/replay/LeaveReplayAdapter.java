/*
 * Feeds a clipped view pager with one page per leave-replay entry, showing a title, a play count
 * and a cover image. Callers replace the list with setData, append with addAll or empty it with
 * clearData, and each call redraws the pager. The replay type and anchor name are set separately
 * and read later, when pages are bound and clicked. Tapping a page's image sends a statistics
 * event, finishes the host activity and opens that entry's replay. The context must be a
 * BasePluginEntLiveActivity, because the click handler casts it to one.
 */
package com.yy.mobile.ui.mobilelive.replay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BasePluginEntLiveActivity;
import com.yy.mobile.ui.LiveNavigationUtils;
import com.yy.mobile.ui.mobilelive.clipviewpager.ClipViewPager;
import com.yy.mobile.ui.widget.autoscrollviewpager.RecyclingPagerAdapter;
import com.yy.mobile.util.FP;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.mobilelive.LeaveReplayInfo;
import com.yymobile.core.mobilelive.MobileLiveConstant;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import java.util.ArrayList;
import java.util.List;

public class LeaveReplayAdapter extends RecyclingPagerAdapter{
    private final Context mContext;
    private final List<LeaveReplayInfo.LeaveReplayPageInfo> mDataList = new ArrayList<>();
    private final ClipViewPager mViewPager;
    private int mReplayType;//只为作统计用
    /**
     * Used as the title fallback for entries that have no title of their own.
     */
    private String mAnchorName;

    public LeaveReplayAdapter(Context context, ClipViewPager viewPager) {
        mContext = context;
        mViewPager = viewPager;
    }

    public void setData(List<LeaveReplayInfo.LeaveReplayPageInfo> liveList) {
        // A null or empty list is ignored and the current pages stay. Call clearData to empty the
        // pager.
        if (FP.empty(liveList)) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(liveList);
        notifyDataSetChanged();
    }
    public void setReplayType(int type){
        mReplayType = type;
    }
    public void setReplayAnchorName(String anchor){
        mAnchorName = anchor;
    }
    public void clearData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current pages instead of replacing them.
     */
    public void addAll(List<LeaveReplayInfo.LeaveReplayPageInfo> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Formats a count for the play label. Zero or less gives "0", and anything above 9990000 gives
     * "999W+". From 10000 up, the count is divided by 10000 and passed to a format string, so
     * 12345 is passed as 1.2345f. Smaller counts are shown as they are.
     */
    private String getCountString(int count){
        if(count <= 0){
            return "0";
        }
        if(count > 9990000){
            return "999W+";
        }
        if(count >= 10000){
            return mContext.getResources().getString(R.string.mobile_live_leave_replay_audience_format, (float)count/10000);
        }
        return String.valueOf(count);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        final LeaveReplayInfoHolder leaveReplayInfoHolder;
        if (null == convertView) {
            leaveReplayInfoHolder = new LeaveReplayInfoHolder();
            // The row is inflated without a parent view. Its views are cached in the holder, so
            // recycled views skip the findViewById lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_leave_replay_adapter, null);
            leaveReplayInfoHolder.viewContainer = (LinearLayout) convertView.findViewById(R.id.leave_replay_container);
            leaveReplayInfoHolder.replayImg = (RecycleImageView) convertView.findViewById(R.id.imgReplay);
            leaveReplayInfoHolder.imgLayout = (RelativeLayout) convertView.findViewById(R.id.image_layout);
            leaveReplayInfoHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_replayTitle);
            leaveReplayInfoHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_replayNum);
            convertView.setTag(leaveReplayInfoHolder);
        } else {
            leaveReplayInfoHolder = (LeaveReplayInfoHolder) convertView.getTag();
        }
        final LeaveReplayInfo.LeaveReplayPageInfo replayInfo = mDataList.get(position);
        if (replayInfo != null) {
            // The title falls back in order: the entry's own title, then the anchor name followed
            // by a fixed live-now phrase, then a fixed default phrase.
            if(replayInfo.title != null && replayInfo.title.length() > 0){
                leaveReplayInfoHolder.tvTitle.setText(replayInfo.title);
            }else{
                if(mAnchorName != null && mAnchorName.length() > 0){
                    leaveReplayInfoHolder.tvTitle.setText(mAnchorName + "正在直播");
                }else{
                    leaveReplayInfoHolder.tvTitle.setText("手机YY新人正在直播");
                }
            }
            // The count shown is the sum of recordViewer and guestCount, formatted by
            // getCountString and followed by a fixed suffix.
            leaveReplayInfoHolder.tvNum.setText(getCountString(replayInfo.recordViewer + replayInfo.guestCount) + "播放");
            ImageLoader.loadImage(replayInfo.imageUrl, leaveReplayInfoHolder.replayImg, ImageConfig.defaultImageConfig(), R.drawable.default_mob_live_drawable);
            // A new listener is set on every bind, so a recycled view always opens the entry it
            // currently shows.
            leaveReplayInfoHolder.imgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored while the pager reports that its current item is changing.
                    if (mViewPager.isChangeCurrentItem()) {
                        return;
                    }
                    // The statistics event code depends on the replay type: type 1 sends one code
                    // and every other type sends another.
                    if(mReplayType == 1){
                        ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50402", "0003");
                    }else{
                        ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50402", "0009");
                    }
                    ((BasePluginEntLiveActivity) mContext).finish();
                    // The host activity is finished before the replay screen is opened with this
                    // entry's ids, URLs and title.
                    LiveNavigationUtils.toMobileLiveReplayWithTitle(mContext,
                                                               replayInfo.liveId,
                                                               replayInfo.anchorUid,
                                                               replayInfo.videoUrl,
                                                               replayInfo.imageUrl,
                                                               replayInfo.title,
                                                               MobileLiveConstant.TO_MOBILE_LIVE_REPLAY_PATH_BY_LEAVE);
                }
            });
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    /**
     * Caches the row's child views on the row's tag so that getView can reuse them.
     */
    private static class LeaveReplayInfoHolder {
        LinearLayout viewContainer;
        RecycleImageView replayImg;
        TextView tvTitle;
        TextView tvNum;
        RelativeLayout imgLayout;
    }
}
