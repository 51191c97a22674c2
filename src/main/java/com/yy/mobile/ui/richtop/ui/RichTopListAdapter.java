/*
 * Backs a list showing a ranking board of top contributors, followed by an optional "current gift"
 * section. Positions run in a fixed order: ranking rows first, then one header row and the gift
 * rows, which appear only when the gift list is not empty. Ranking rows are padded with a shared
 * placeholder entry up to TOP_EMPTY_COUNT. getCount, getItem and getItemViewType all split
 * positions using getTopListSize, so they must change together. getView picks the row type,
 * inflates a view or reuses one with its tagged holder, and binds portrait, nickname, noble icon
 * and contribution text. Protected hooks let subclasses swap the layout, level, sex and default
 * resources.
 */
package com.yy.mobile.ui.richtop.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.live.module.noble.EntIdentityIconSet;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.richtop.core.RichTopGiftInfo;
import com.yy.mobile.ui.richtop.core.RichTopInfo;
import com.yy.mobile.ui.startask.TaskCommon;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.noble.EntIdentity;
import com.yymobile.core.noble.INNobleCore;
import com.yymobile.core.noble.bean.NobleInfoBean;
import com.yymobile.core.truelove.TrueLoveInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RichTopListAdapter extends BaseAdapter {

    private static final String TAG = "RichTopListAdapter";

    /**
     * These three values double as view type ids, and BaseAdapter requires ids in
     * 0..getViewTypeCount()-1, so any new type must stay contiguous and raise getViewTypeCount.
     */
    public static final int TYPE_TOP_INFO = 0;
    public static final int TYPE_GIFT_INFO_HEAD = 1; // “当前礼物” 字样
    public static final int TYPE_GIFT_INFO = 2; // 礼物条目


    /**
     * Read by getTopListSize: ranking lists shorter than this are padded with placeholder rows so
     * the board keeps its height, e.g. 1 real entry gives 1 real row plus 2 placeholder rows.
     */
    public static final int TOP_EMPTY_COUNT = 3; // 富豪榜至少显示3行

    // 富豪列表
    private List<RichTopInfo> mTopInfoList = new ArrayList<RichTopInfo>();
    // 当前礼物
    private List<RichTopGiftInfo> mGiftInfoList = new ArrayList<RichTopGiftInfo>();
    // 贵族列表
    private List<Map<String, String>> mNobleInfolist = new ArrayList<Map<String, String>>();

    // 默认画一个空的info对象, 在富豪榜不足TOP_EMPTY_COUNT时出现
    private RichTopInfo mEmptyRichestInfo;

    private boolean isShowReachTopTag = false; // 是否显示上榜标记

    /**
     * Side length in pixels used for every noble icon bound in getView, set once in the
     * constructor from 20dp.
     */
    private int drawableWidth; // 默认尺寸

    protected Context mContext;

    public RichTopListAdapter(Context context, List<RichTopInfo> topInfoList, List<RichTopGiftInfo> giftInfoList, boolean isShowReachTopTag) {
        mContext = context;
        setTopInfoList(topInfoList);
        setGiftInfoList(giftInfoList);
        this.isShowReachTopTag = isShowReachTopTag;
        // setCompoundDrawables in getView does not size drawables itself, so this pixel size is
        // what each icon's bounds are set to.
        drawableWidth = (int) ResolutionUtils.convertDpToPixel(20, mContext);
    }

    public List<RichTopInfo> getTopInfoList() {
        return mTopInfoList;
    }

    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's list, so
     * later changes to the argument do not affect the rows; null or empty input leaves the board
     * as placeholder rows only.
     */
    public void setTopInfoList(List<RichTopInfo> list) {
        if (mTopInfoList == null) {
            mTopInfoList = new ArrayList<RichTopInfo>();
        }
        mTopInfoList.clear();
        if (list != null && !list.isEmpty()) {
            mTopInfoList.addAll(list);
        }
        for (RichTopInfo bean : mTopInfoList) {
            MLog.debug(TAG, "add====" + bean);
        }
        notifyDataSetChanged();
    }

    public List<RichTopGiftInfo> getGiftInfoList() {
        return mGiftInfoList;
    }

    /**
     * Same copy-and-notify rule as setTopInfoList; an empty result removes both the header and the
     * gift rows, because getCount then omits them.
     */
    public void setGiftInfoList(List<RichTopGiftInfo> list) {
        if (mGiftInfoList == null) {
            mGiftInfoList = new ArrayList<RichTopGiftInfo>();
        }
        mGiftInfoList.clear();
        if (list != null && !list.isEmpty()) {
            mGiftInfoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike the other setters, this keeps the caller's list itself and does not call
     * notifyDataSetChanged, so red nicknames change only when rows are next bound. The clear() in
     * the else branch empties whichever list was stored last, which may be one passed in earlier.
     */
    public void setNobleInfo(List<Map<String, String>> list) {
        if (list != null && !list.isEmpty()) {
            mNobleInfolist = list;
        } else {
            mNobleInfolist.clear();
        }
    }

    // 总数 = 富豪榜行数 + 礼物标题 + 礼物列表总数
    @Override
    public int getCount() {
        // Example: 2 ranking entries and 4 gifts give 3 (padded) + 4 + 1 header = 8 rows; with no
        // gifts, only the 3 ranking rows are counted.
        if (mGiftInfoList.size() > 0) {
            return getTopListSize() + mGiftInfoList.size() + 1;
        } else {
            return getTopListSize();
        }
    }

    /**
     * Positions below the real list size return real entries, then the shared placeholder up to
     * the padded size. The next position returns the boxed header constant, and later ones return
     * gifts offset by topListSize + 1. With 2 entries, position 2 is the placeholder, 3 the header
     * and 4 the first gift.
     */
    @Override
    public Object getItem(int position) {
        int topListSize = getTopListSize();
        if (position < mTopInfoList.size()) {
            return mTopInfoList.get(position);
        } else if (position < topListSize) {
            return getEmptyRichestInfo();
        } else if (position == topListSize) {
            return TYPE_GIFT_INFO_HEAD;
        } else if ((position - topListSize - 1) < mGiftInfoList.size() && (position - topListSize - 1) >= 0) {
            return mGiftInfoList.get(position - topListSize - 1);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0, so callers cannot tell rows apart by id.
        return 0;
    }

    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Any position after the header is treated as a gift row; getCount keeps positions in range,
     * so the header and gift types are only reached when gifts exist.
     */
    public int getItemViewType(int position) {
        int topListSize = getTopListSize();
        if (position < topListSize) {
            return TYPE_TOP_INFO;
        } else if (position == topListSize) {
            return TYPE_GIFT_INFO_HEAD;
        } else {
            return TYPE_GIFT_INFO;
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MLog.debug(TAG, "getView position = " + position + ", getItemViewType = " + getItemViewType(position));
        switch (getItemViewType(position)) {
            case TYPE_TOP_INFO:
                TopInfoHolder topInfoHolder;
                // Reuses a recycled view only if it carries a TopInfoHolder tag; otherwise it
                // inflates a fresh row, so another row type's view is never bound as a ranking
                // row.
                if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof TopInfoHolder)) {
                    topInfoHolder = new TopInfoHolder();
                    convertView = createTopInfoView(topInfoHolder, parent);
                } else {
                    topInfoHolder = (TopInfoHolder) convertView.getTag();
                }

                RichTopInfo richtopinfo = (RichTopInfo) getItem(position);

                MLog.debug(TAG, "richtopinfo====" + richtopinfo);

                // Placeholder rows go through the same binding as real entries, using the shared
                // object from getEmptyRichestInfo.
                if (richtopinfo != null) {
                    // 神秘人
                    boolean isMysterions = "1".equals(richtopinfo.nobleHide);
                    // Always called, even for visible users, because recycled rows may still hold
                    // the hidden-user visibility and rank badge of their previous position.
                    setMysteriousPerson(topInfoHolder, isMysterions, position);

                    // For hidden users, the portrait, nickname, noble icon, reach tag and
                    // level/sex hooks are skipped; only the rank badge and contribution below are
                    // bound.
                    if (!isMysterions) {
                        loadFace(richtopinfo.portraitUrl, richtopinfo.portraitIndex, topInfoHolder.portrait);
                        if (richtopinfo.name != null) {
                            topInfoHolder.nickname.setText(richtopinfo.name);
                        }
                        // Forces left-to-right layout of the nickname on API 17+, where
                        // setTextDirection exists, so mixed-script names keep a stable direction.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                            topInfoHolder.nickname.setTextDirection(View.TEXT_DIRECTION_LTR);
                        }


                        // 判断是否显示贵族信息
                        if (isShowNobleInfo(richtopinfo)) {
                            topInfoHolder.nickname.setTextColor(mContext.getResources().getColor(R.color.color_red));
                        } else {
                            topInfoHolder.nickname.setTextColor(mContext.getResources().getColor(R.color.color_black));
                        }


						/*
                         * 等级
						 */
                        if (topInfoHolder.tvLevel != null) {
                            setOppoLevel(topInfoHolder.tvLevel, richtopinfo.userLv);
                        }

                        //贵族图标
                        //贵族等级大于0，则显示type为贵族的
                        if (richtopinfo.level > 0) {
                            int res = getNobelIconRes(richtopinfo.level);
                            BitmapDrawable drawable = ImageLoader.getBitmapDrawableFromResource(res, ImageConfig.defaultImageConfig());
                            if (null != drawable) {
                                // setCompoundDrawables draws with the drawable's existing bounds,
                                // so the bounds must be set here or the icon would not show at the
                                // intended size.
                                drawable.setBounds(0, 0, drawableWidth, drawableWidth);
                            }
                            topInfoHolder.nickname.setCompoundDrawables(drawable, null, null, null);
                        } else if (richtopinfo.actNobleType > 0) {  // 贵族过期显示去年贵族type
                            int res = getNobelIconRes(richtopinfo.actNobleType);
                            BitmapDrawable drawable = ImageLoader.getBitmapDrawableFromResource(res, ImageConfig.defaultImageConfig());
                            if (null != drawable) {
                                drawable.setBounds(0, 0, drawableWidth, drawableWidth);
                            }
                            topInfoHolder.nickname.setCompoundDrawables(drawable, null, null, null);
                            //贵族等级等于0，则显示其他贵族等级
                        } else if (richtopinfo.level == 0) {
                            int res = TaskCommon.vulgarResIds(richtopinfo.nobleV2Type, richtopinfo.nobleV2Level);
                            BitmapDrawable drawable = ImageLoader.getBitmapDrawableFromResource(res, ImageConfig.defaultImageConfig());
                            if (null != drawable) {
                                drawable.setBounds(0, 0, drawableWidth, drawableWidth);
                            }
                            topInfoHolder.nickname.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            topInfoHolder.nickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }

                        //用户是否达到富豪榜推送显示 图标
                        if (richtopinfo.uid == LoginUtil.getUid() && isShowReachTopTag) {
                            topInfoHolder.reachRankTag.setVisibility(View.VISIBLE);
                        } else {
                            topInfoHolder.reachRankTag.setVisibility(View.INVISIBLE);
                        }


						/*
                         * 性别
						 */
                        if (topInfoHolder.sexImg != null) {
                            setOppoUserSex(topInfoHolder.sexImg, richtopinfo.sex);
                        }
                    }

                    // Writes "0" back into the entry object itself, which may be the shared
                    // placeholder, so later binds see the filled value.
                    if (StringUtils.isEmpty(richtopinfo.contribution)) {
                        richtopinfo.contribution = "0";
                    }
                    topInfoHolder.contributionCount.setText(mContext.getString(setContributionCountRes(), richtopinfo.contribution));
                }

                break;
            case TYPE_GIFT_INFO_HEAD:
                // The header has no data to bind, so any recycled view is returned as is;
                // getItemViewType guarantees the list only recycles header views into this slot.
                if (convertView == null) {
                    GiftInfoHeadHolder giftHeadHolder = new GiftInfoHeadHolder();
                    convertView = createGiftInfoHeadView(giftHeadHolder, parent);
                }
                break;
            case TYPE_GIFT_INFO:
                GiftInfoHolder giftInfoHolder;
                if (convertView == null) {
                    giftInfoHolder = new GiftInfoHolder();
                    convertView = createGiftInfoView(giftInfoHolder, parent);
                } else {
                    giftInfoHolder = (GiftInfoHolder) convertView.getTag();
                }
                // Non-null here because getItemViewType only yields this type for positions inside
                // the gift range that getCount covers.
                RichTopGiftInfo richtopgift = (RichTopGiftInfo) getItem(position);

                if (richtopgift.name != null) {
                    giftInfoHolder.nickname.setText(richtopgift.name);
                }

                // 当前用户的贵族勋章
                int res = getMyNobelIconRes(richtopgift.uid);
                BitmapDrawable drawable = ImageLoader.getBitmapDrawableFromResource(res, ImageConfig.defaultImageConfig());
                if (null != drawable) {
                    drawable.setBounds(0, 0, drawableWidth, drawableWidth);
                }
                giftInfoHolder.nickname.setCompoundDrawables(drawable, null, null, null);

                ImageLoader.loadImage(richtopgift.gitGiftUrl, giftInfoHolder.giftIcon, ImageConfig.defaultImageConfig(),
                        R.drawable.lr_ic_default_gift);
                giftInfoHolder.giftNumber.setText(mContext.getString(R.string.channel_contribution_send_gift_number, richtopgift.gitGiftNum));

                // First-charge gifts hide the contribution text; other gift rows set it VISIBLE
                // again, since a recycled row may have been hidden earlier.
                if (richtopgift.isFirstCharge) {
                    giftInfoHolder.contributionCount.setVisibility(View.GONE);
                } else {
                    giftInfoHolder.contributionCount.setVisibility(View.VISIBLE);
                    giftInfoHolder.contributionCount.setText(mContext.getString(setContributionCountRes(), richtopgift.contribution));
                }
                break;
            default:
                break;
        }


        return convertView;
    }

    /**
     * Empty hook for subclasses; it is called only when the holder's sexImg is non-null.
     */
    protected void setOppoUserSex(ImageView img, int sex) {
    }

    protected void setOppoLevel(TextView level, int userLv) {
    }

    /**
     * The returned string must accept a single format argument, because getView passes the
     * contribution value into it for both ranking and gift rows.
     */
    protected int setContributionCountRes() {
        return R.string.channel_contribution_counts;
    }

    private int getTopListSize() {
        // Equivalent to max(size, TOP_EMPTY_COUNT): 1 entry gives 3, 5 entries give 5.
        return mTopInfoList.size() < TOP_EMPTY_COUNT ? TOP_EMPTY_COUNT : mTopInfoList.size();
    }

    private RichTopInfo getEmptyRichestInfo() {
        // Created lazily and reused for every padding row; uid -1 keeps it from matching the
        // logged-in user's reach tag or any noble map entry.
        if (mEmptyRichestInfo == null) {
            mEmptyRichestInfo = new RichTopInfo();
            mEmptyRichestInfo.uid = -1;
            mEmptyRichestInfo.name = mContext.getString(R.string.channel_contribution_list_top_empty);
        }
        return mEmptyRichestInfo;
    }

    public void setMysteriousPerson(TopInfoHolder topInfoHolder, boolean isMysterionspeop, int postion) {

        if (isMysterionspeop) {
            topInfoHolder.portrait.setVisibility(View.GONE);
            topInfoHolder.mysteriousPersonIv.setVisibility(View.VISIBLE);
            topInfoHolder.nickname.setVisibility(View.GONE);
            topInfoHolder.mysteriousPerson.setVisibility(View.VISIBLE);
        } else {
            topInfoHolder.portrait.setVisibility(View.VISIBLE);
            topInfoHolder.mysteriousPersonIv.setVisibility(View.GONE);
            topInfoHolder.nickname.setVisibility(View.VISIBLE);
            topInfoHolder.mysteriousPerson.setVisibility(View.GONE);
        }
        // Positions 0 to 2 show the drawable badges for ranks 1 to 3 with no text and restore the
        // portrait border captured at inflation. Later positions show the rank as text, e.g.
        // position 4 shows "5", clear the background and drop the border.
        if (postion < 3) {
            topInfoHolder.portrait.setBorderWidth(topInfoHolder.portraitBorderWidth);
            topInfoHolder.rankIcon.setText("");
            topInfoHolder.rankIcon.setBackgroundResource(getRankIconRes(postion + 1));
        } else {
            // 前三名以外不显示头像边框
            topInfoHolder.portrait.setBorderWidth(0);
            topInfoHolder.rankIcon.setText(String.valueOf(postion + 1));
            topInfoHolder.rankIcon.setBackgroundResource(0);
        }
    }

    /**
     * Override point for a different ranking row layout; the layout must still contain every id
     * that createTopInfoView looks up.
     */
    protected View createTopRichInfoView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.layout_richtop_list_item, parent, false);
    }

    protected View createTopInfoView(TopInfoHolder topInfoHolder, ViewGroup parent) {
        View convertView = createTopRichInfoView(mContext, parent);
        topInfoHolder.rankIcon = (TextView) convertView.findViewById(R.id.iv_rank_icon);
        topInfoHolder.portrait = (CircleImageView) convertView.findViewById(R.id.iv_portrait);
        // Saves the layout's border width once, so setMysteriousPerson can restore it after a
        // recycled row had it set to 0.
        topInfoHolder.portraitBorderWidth = topInfoHolder.portrait.getBorderWidth();
        topInfoHolder.mysteriousPersonIv = (ImageView) convertView.findViewById(R.id.mysterious_person_iv);
        topInfoHolder.nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
        topInfoHolder.mysteriousPerson = (TextView) convertView.findViewById(R.id.tv_mysterious_person);
        topInfoHolder.contributionCount = (TextView) convertView.findViewById(R.id.tv_contribution);
        topInfoHolder.reachRankTag = (RecycleImageView) convertView.findViewById(R.id.iv_reach_rank);

        // The tag is what getView checks with instanceof before reusing a row.
        convertView.setTag(topInfoHolder);
        return convertView;
    }

    private View createGiftInfoView(GiftInfoHolder giftInfoHolder, ViewGroup parent) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_richtop_list_gift_item, parent, false);
        giftInfoHolder.nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
        giftInfoHolder.giftName = (TextView) convertView.findViewById(R.id.tv_gift_name);
        giftInfoHolder.giftIcon = (RecycleImageView) convertView.findViewById(R.id.iv_gift_icon);
        giftInfoHolder.giftNumber = (TextView) convertView.findViewById(R.id.tv_gift_number);
        giftInfoHolder.contributionCount = (TextView) convertView.findViewById(R.id.tv_gift_contribution);

        convertView.setTag(giftInfoHolder);
        return convertView;
    }

    private View createGiftInfoHeadView(GiftInfoHeadHolder giftInfoHeadHolder, ViewGroup parent) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_richtop_list_gift_head, parent, false);
        // The header layout's root view is the TextView itself, so it is cast directly without
        // findViewById.
        giftInfoHeadHolder.title = (TextView) convertView;

        convertView.setTag(giftInfoHeadHolder);
        return convertView;
    }

    /**
     * Takes a 1-based rank; any rank outside 1..3 returns 0, which clears the background when
     * passed to setBackgroundResource.
     */
    protected int getRankIconRes(int postion) {
        switch (postion) {
            case 1:
                return R.drawable.icon_ranked_1;
            case 2:
                return R.drawable.icon_ranked_2;
            case 3:
                return R.drawable.icon_ranked_3;
        }
        return 0;
    }

    private int getNobelIconRes(int level) {
        return EntIdentityIconSet.getIconResId(level);
    }

    /**
     * 当前用户的贵族勋章
     */
    private int getMyNobelIconRes(long uid) {
        // In the older noble scheme, a noble marked overdue falls through to 0. Otherwise it uses
        // the current level, then the expired-noble type, and 0 if neither is positive. In the
        // newer scheme, it uses the core's NobleInfoBean when its type is positive.
        INNobleCore nobleCore = ICoreManagerBase.getCore(INNobleCore.class);
        if (!nobleCore.isNewNobleType()) {
            if (!EntIdentity.isNobleOverDue()) {
                if (EntIdentity.UserNobleInfo.level > 0) {
                    return getNobelIconRes(EntIdentity.UserNobleInfo.level);
                } else if (EntIdentity.UserNobleInfo.actNobleType > 0) {  // 贵族过期显示去年贵族等级
                    return getNobelIconRes(EntIdentity.UserNobleInfo.actNobleType);
                } else {
                    return 0;
                }
            }
        } else {
            NobleInfoBean nobleInfoBean = nobleCore.getNobleInfoBean();
            if (nobleInfoBean != null && nobleInfoBean.type > 0) {
                return TaskCommon.vulgarResIds(nobleInfoBean.type, nobleInfoBean.level);
            }
        }

        return 0;
    }

    /**
     * 判断该用户的昵称是否需要显示为红色
     */
    private boolean isShowNobleInfo(RichTopInfo info) {

        // Linear scan run once per visible ranking row; a row turns red only when a map has the
        // same uid, compared as a decimal string, and hasHonourCap equal to "1".
        for (int m = 0; m < mNobleInfolist.size(); m++) {
            Map<String, String> nobleMap = mNobleInfolist.get(m);
            if (nobleMap != null && nobleMap.size() != 0) {
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug(TAG, "isShowNobleInfouid" + nobleMap.get("uid") + "hasHonourCap" + nobleMap.get("hasHonourCap"));
                if (String.valueOf(info.uid).equals(nobleMap.get("uid")) && "1".equals(nobleMap.get("hasHonourCap"))) {
                    return true;
                }
            }
        }

        return false;
    }

    private String isShowTrueLoveIcon(ArrayList<Map<String, String>> infos, RichTopInfo info) {

        // Returns the level string of the first map whose parsed uid matches and records that uid
        // in TrueLoveInfo.richTopTrueLoveList; it returns null when no map matches.
        for (Map<String, String> map : infos) {
            if (info.uid == StringUtils.safeParseLong(map.get("uid"))) {
                TrueLoveInfo.richTopTrueLoveList.put(info.uid, true);
                return map.get("level");
            }
        }

        return null;
    }

    private void loadFace(String url, int index, RecycleImageView mPortraitView) {
        AbsChannelControllerCore mCoreController = ICoreManagerBase.getCore(AbsChannelControllerCore.class);
        // When the channel controller core claims this portrait, it takes over the load and
        // nothing more is done here; with no core present, loading proceeds normally.
        if (!(mCoreController != null && mCoreController.isInterceptShowVivoPortrait(url, mPortraitView))) {
            int defaultFaceRes = defaultFaceRes();
            int errorId = defaultFaceRes();
            // A positive index other than 999 selects a built-in head image, whose URL is formed
            // from a format string; 999 or a non-positive index falls back to the entry's own
            // portrait URL.
            if (index != 999 && index > 0) {
                String imageUrl = BasicConfig.getInstance().getAppContext().getString(R.string.str_friend_head_index_url_format, index);
                ImageLoader.loadImage(imageUrl, mPortraitView, ImageConfig.defaultImageConfig(), defaultFaceRes,
                        errorId);
            } else {
                ImageLoader.loadImage(mPortraitView, url,
                        defaultFaceRes);
            }
        }
    }

    /**
     * Used as both the loading placeholder and the error image for portraits; subclasses may
     * override it.
     */
    protected int defaultFaceRes() {
        return R.drawable.default_portrait;
    }

    /**
     * Attached as the row's tag by createTopInfoView; portraitBorderWidth holds the inflated
     * border width, not a view.
     */
    public class TopInfoHolder {
        public TextView rankIcon;
        public CircleImageView portrait;
        public int portraitBorderWidth;
        public ImageView mysteriousPersonIv;
        public TextView nickname;
        public TextView mysteriousPerson;
        public TextView contributionCount;
        public RecycleImageView reachRankTag;

        public TextView tvLevel;
        public ImageView sexImg;
    }

    private static class GiftInfoHeadHolder {
        public TextView title;
    }

    /**
     * Attached as the tag of gift rows, which getView casts back on reuse; giftName is looked up
     * but getView does not set it.
     */
    public class GiftInfoHolder {
        public TextView nickname;
        public TextView giftName;
        public RecycleImageView giftIcon;
        public TextView giftNumber;
        public TextView contributionCount;
    }
}
