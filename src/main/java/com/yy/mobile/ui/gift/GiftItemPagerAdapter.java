/*
 * Shows a gift panel as a ViewPager adapter: free props come first, then paid gifts, split into
 * fixed-size grid pages whose shape depends on portrait or full-screen mode. instantiateItem only
 * inflates an empty BagLayout and keeps a weak reference to it per position. onPageSelected,
 * forceUpdatePage and forceUpdateAllPage post fillPage on the supplied Handler, which builds one
 * cell per item and decorates it. The adapter tracks one selected gift and its cell across pages,
 * sets a default on list loads and reports each change to the registered listener. Flower-prop
 * counts and progress are pushed later into live free cells held through weak references.
 */
package com.yy.mobile.ui.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.unionyy.mobile.spdt.Spdt;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.gift.utils.GiftViewCornerUtil;
import com.yy.mobile.ui.gift.widget.BagLayout;
import com.yy.mobile.ui.redpacket.RedPacketItem;
import com.yy.mobile.ui.weekstar.WeekStarController;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.flower.FlowerInfo;
import com.yymobile.core.flower.IFlowerCore;
import com.yymobile.core.gift.GiftConfigItemBase;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Also the click listener of every grid cell, so a tap on any cell lands in onClick here.
 */
public class GiftItemPagerAdapter extends PagerAdapter implements View.OnClickListener {
    
    private static final String TAG = "GiftItemPagerAdapter";
    
    /**
     * Fixed grid shapes: a portrait page holds 4 x 2 = 8 items and a landscape page holds 7 x 1 =
     * 7; initScreenMode copies one of the two pairs into rowCount and countPerRow.
     */
    public final int countPerRowPortrait = 4; // 每行礼物个数
    public final int countPerRowLandscape = 7; // 每行礼物个数
    public final int rowCountPortrait = 2; // 每页（坑）行数
    public final int rowCountLandscape = 1; // 每页（坑）行数
    
    /**
     * Marks the pages that already had a fill scheduled, so onPageSelected does not refill them
     * unless they are empty; removeNullViews clears it.
     */
    Map<Integer, Boolean> selectedPages = new HashMap<>();
    
    /**
     * Needed for any page content: updatePage posts fillPage on this handler and does nothing at
     * all while it is null.
     */
    Handler mHandler;
    
    private int rowCount = 2; // 每页（坑）行数
    private int countPerRow = 4; // 每行礼物个数
    /**
     * Starts at 8 from the defaults above and is recomputed by initScreenMode; getCount,
     * fillPage's start index and getPageIndex all depend on it.
     */
    private int countPerPage = countPerRow * rowCount; // 每页（坑）礼物个数
    
    
    protected LayoutInflater mInflater;
    private Context mContext;
    /**
     * Replaced by reference in setItemList, not copied, so later changes to the caller's list show
     * up in paging.
     */
    private List<GiftConfigParser.PaidGiftConfigItem> mItemList = new ArrayList<>(); // 付费礼物
    /**
     * May be the same list the caller passed to setFreePropsItemList; a leading flower item is
     * kept at index 0 by setFreePropsItemList and addFolwerFreeGiftItemList.
     */
    private List<GiftConfigParser.FreeGiftConfigItem> mFreeItemList = new ArrayList<>(); // 免费道具
    private List mOthers = new ArrayList<>();
    
    /**
     * 免费礼物的item view
     */
    private List<WeakReference<View>> mFreeItemViewList = new ArrayList<>();
    
    // 用户选中的礼物
    private GiftConfigItemBase mSelectedGiftItem;
    
    /**
     * The cell currently drawn as selected; onClick uses it both to ignore repeat taps and to
     * unselect the previous cell.
     */
    private View mSelectedGiftItemView;
    // 上次发送的礼物类型
    private int mLastSendGiftType;
    /**
     * Gift type to restore as default; decorateView records the cell showing this type in
     * mDefaultSelectedView.
     */
    private int mDefaultSelectedGiftType;
    // 默认选中礼物的item
    private View mDefaultSelectedView;
    private OnGiftSelectListener mGiftSelectListener;
    private OnGiftDragSendListener mGiftDragSendListener;
    private View.OnLongClickListener mGiftLongClickListener;
    
    private int mImageSize;
    private int mGifImageSize;
    private boolean mIsFullScreen = false;
    
    /**
     * Number of upcoming getItemPosition calls that should answer POSITION_NONE; set by
     * setForceUpdate.
     */
    private int mChildCount = 0;

    private ViewGroup mContainer;

    private List<WeakReference<View>> mLandPage = new ArrayList<>();
    /**
     * Page views by adapter position; instantiateItem overwrites the entry when a position is
     * rebuilt, and lookups must check that the referent is still alive.
     */
    private Map<Integer, WeakReference<View>> mPages = new HashMap<>();
    
    public GiftItemPagerAdapter(Context context, boolean isFullScreen, View rootView) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mImageSize = mContext.getResources().getDimensionPixelSize(R.dimen.channel_gift_grid_image_scale);
        mGifImageSize = mContext.getResources().getDimensionPixelSize(R.dimen.channel_gift_grid_gif_image_scale);
        // Picks the grid shape before any page is counted or built.
        initScreenMode(isFullScreen);
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * 注册选中礼物回调
     */
    public void setOnGiftSelectListener(OnGiftSelectListener listener) {
        mGiftSelectListener = listener;
    }

    /**
     * 选中的是免费礼物时，重新回调选中事件
     */
    public void performOnGiftSelectListener() {
        if (mGiftSelectListener != null) {
            if (mSelectedGiftItem instanceof GiftConfigParser.FreeGiftConfigItem) {
                mGiftSelectListener.onGiftSelected(mSelectedGiftItem);
            }
        }
    }

    /**
     * 拖拽事件
     */
    public void setOnGiftDragSendListener(OnGiftDragSendListener listener) {
        mGiftDragSendListener = listener;
    }

    public void setOnGiftLongClickListener(View.OnLongClickListener listener) {
        mGiftLongClickListener = listener;
    }

    private void initScreenMode(boolean isFullScreen) {
        if (isFullScreen) {
            this.rowCount = rowCountLandscape;
            this.countPerRow = countPerRowLandscape;
        } else {
            this.rowCount = rowCountPortrait;
            this.countPerRow = countPerRowPortrait;
        }
        // For example full screen gives 7 * 1 = 7 items per page, portrait 4 * 2 = 8.
        this.countPerPage = countPerRow * rowCount;
        mIsFullScreen = isFullScreen;
    }

    /**
     * Clears the filled-page marks first, so after the grid shape changes each page is refilled
     * the next time it is selected; it does not itself call notifyDataSetChanged.
     */
    public void setFullScreenMode(boolean isFullScreen) {
        removeNullViews();
        initScreenMode(isFullScreen);
    }
    
    /**
     * With force on, the next getCount() calls to getItemPosition answer POSITION_NONE, so a
     * following notifyDataSetChanged makes the pager drop and rebuild that many pages; force off
     * restores normal behaviour.
     */
    public void setForceUpdate(boolean isForce) {
        if (isForce) {
            mChildCount = getCount();
        } else {
            mChildCount = 0;
        }
    }

    /**
     * Only stores the types; setItemList and addFolwerFreeGiftItemList read mLastSendGiftType to
     * choose what to select.
     */
    public void setLastSendGiftType(int type, int defaultType) {
        mLastSendGiftType = type;
        mDefaultSelectedGiftType = defaultType;
    }

    /**
     * 设置默认选择礼物
     */
    public void setSelectedGiftToDefault() {
        // Works only after a cell showing the default type has been decorated; until then nothing
        // happens.
        if(mDefaultSelectedView != null){
            onClick(mDefaultSelectedView);
        }
    }

    /**
     * 选中的免费礼物不在免费礼物列表中时，恢复默认选择
     */
    private void checkLastSendGiftSelected() {
        if(mSelectedGiftItem instanceof GiftConfigParser.FreeGiftConfigItem){
            boolean isInList = false;
            for(GiftConfigParser.FreeGiftConfigItem freeGiftConfigItem : mFreeItemList){
                // Types are compared with equals, so two different item objects with the same type
                // count as a match.
                if(mSelectedGiftItem.type.equals(freeGiftConfigItem.type)){
                    isInList = true;
                    break;
                }
            }
            if(!isInList){
                setSelectedGiftToDefault();
            }
        }
    }

    public List<GiftConfigParser.PaidGiftConfigItem> getItemList() {
        return mItemList;
    }

    /**
     * A null list is ignored and the old list kept; an empty list is stored but changes no
     * selection.
     */
    public void setItemList(List<GiftConfigParser.PaidGiftConfigItem> items) {
        if (items == null) {
            return;
        }
        mItemList = items;

        for (GiftConfigParser.PaidGiftConfigItem giftItem : mItemList) {
            // Returns at the first paid gift of the last-sent type, so the fallback selection
            // below is skipped and the stored types are kept.
            if (giftItem.type != null && giftItem.type == mLastSendGiftType) {
                setSelectedGiftItem(giftItem);
                return;
            }
        }

        // With no match, a first-send gift from the gift container wins over the first paid item,
        // and both the last-sent and the default type are reset to the chosen one.
        if (mItemList.size() >= 1) {
            IGiftCore core = CoreFactory.getCore(IGiftCore.class);
            GiftConfigParser.FreeGiftConfigItem firstSendGift = core.getGiftContainer().getFirstSendGift();
            if (firstSendGift != null) {
                mLastSendGiftType = firstSendGift.type;
                mDefaultSelectedGiftType = mLastSendGiftType;
                setSelectedGiftItem(firstSendGift);
            } else {
                GiftConfigParser.PaidGiftConfigItem paidGiftConfigItem = mItemList.get(0);
                mLastSendGiftType = paidGiftConfigItem.type;
                mDefaultSelectedGiftType = mLastSendGiftType;
                setSelectedGiftItem(paidGiftConfigItem);
            }
        }
    }

    /**
     * Selects a gift by type as if its cell were tapped, but only if some live page already shows
     * that cell; pages come in HashMap order and the first match wins.
     */
    public void setSelectedGiftItemView(int giftType) {
        for (WeakReference<View> iter : mPages.values()) {
            if (iter != null) {
                View view = iter.get();
                if (view instanceof BagLayout) {
                    BagLayout bagLayout = (BagLayout) view;
                    int length = bagLayout.getChildCount();
                    for (int i = 0; i < length; i++) {
                        View phoneParent = bagLayout.getChildAt(i);
                        if (phoneParent != null && phoneParent.getTag() instanceof GridItemViewHolder) {
                            GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) phoneParent.getTag();
                            // Boxing the argument and calling equals on it keeps a cell whose item
                            // has a null type from throwing.
                            if (gridItemViewHolder.giftItem != null && Integer.valueOf(giftType).equals(gridItemViewHolder.giftItem.type)) {
                                onClick(phoneParent);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    public List<GiftConfigParser.FreeGiftConfigItem> getFreeItemList() {
        return mFreeItemList;
    }

    /**
     * A null list clears the free items; otherwise the given list is changed in place (an item may
     * be inserted at index 0) and kept as the adapter's list.
     */
    public void setFreePropsItemList(List<GiftConfigParser.FreeGiftConfigItem> items, boolean isTrueLoveUserAutoFlower) {
        if (items == null) {
            mFreeItemList.clear();
            return;
        }
        IGiftCore giftCore = CoreFactory.getCore(IGiftCore.class);
        GiftConfigParser.FreeGiftConfigItem firstSendGift = giftCore.getGiftContainer().getFirstSendGift();
        // A first-send gift takes priority; the flower item is only added when there is none and
        // the business id is "entertainment".
        if (firstSendGift != null) {
            items.add(0, firstSendGift);
        } else if (Temp.getCurrentBussinessId() != null && "entertainment".equals(Temp.getCurrentBussinessId())) {
            FlowerInfo flowerInfo = ICoreManagerBase.getCore(IFlowerCore.class).getCurrentFlowerInfo();
            if (flowerInfo != null) {
                // Skips insertion when the list already starts with a flower item, so repeated
                // calls do not stack flowers.
                if (items.size() == 0 || !(items.get(0) instanceof GiftConfigParser.FolwerFreeGiftConfigItem)) {
                    GiftConfigParser.FolwerFreeGiftConfigItem folwerFreeGiftConfigItem = new GiftConfigParser.FolwerFreeGiftConfigItem();
                    folwerFreeGiftConfigItem.name = "鲜花";
                    folwerFreeGiftConfigItem.num = ICoreManagerBase.getCore(IFlowerCore.class).getCurrentFlowerInfo().getFlowerOwnedNums();
                    // The icon path holds a drawable resource id as a string; decorateView parses
                    // it back with Integer.valueOf.
                    folwerFreeGiftConfigItem.iconPath = String.valueOf(R.drawable.icon_hua);
                    if (isTrueLoveUserAutoFlower) {
                        folwerFreeGiftConfigItem.iconPath = String.valueOf(R.drawable.icon_hua_rose);
                    }
                    items.add(0, folwerFreeGiftConfigItem);
                }
            }
        }
        // Neither step below calls notifyDataSetChanged, so page layout changes appear only on a
        // later refill or data change.
        mFreeItemList = items;
        updateFreePropsItemNum();
        checkLastSendGiftSelected();
    }

    /**
     * With hasBowknot true, items must have at least two entries, since index 1 is read.
     */
    private boolean checkNeedAddFlowerGiftConfigItem(boolean hasBowknot, List<GiftConfigParser.FreeGiftConfigItem> items) {
        boolean checkResult = false;
        if (items.size() == 0) {
            checkResult = true;
        } else if (hasBowknot) {
            //第二个不是鲜花
            if (items.get(1) == null || !(items.get(1) instanceof GiftConfigParser.FolwerFreeGiftConfigItem)) {
                checkResult = true;
            }
        } else {
            //第一个是鲜花
            if (items.get(0) instanceof GiftConfigParser.FolwerFreeGiftConfigItem) {
                checkResult = true;
            }
        }
        return checkResult;
    }

    /**
     * 增加鲜花礼物，已有则替换
     */
    public void addFolwerFreeGiftItemList(GiftConfigParser.FolwerFreeGiftConfigItem items) {
        // Keeps at most one flower item at the head: an existing leading flower is replaced,
        // otherwise the new one is prepended.
        if (mFreeItemList.size() > 0 && mFreeItemList.get(0) instanceof GiftConfigParser.FolwerFreeGiftConfigItem) {
            mFreeItemList.remove(0);
            mFreeItemList.add(0, items);
        } else {
            mFreeItemList.add(0, items);
        }
        if (items.type == mLastSendGiftType) {
            setSelectedGiftItem(items);
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "huiping, addFolwerFreeGiftItemList ");
        }
        // Refreshes the pager so the shifted free list is redrawn.
        notifyDataSetChanged();
    }

    public void onCloseRedPacket(boolean isReset) {
        // A reset empties mOthers; otherwise one RedPacketItem is appended unless the channel uses
        // the game template.
        if (isReset) {
            mOthers.clear();
        } else {
            if(!ICoreManagerBase.getChannelLinkCore().isGameTeplate()){
                mOthers.add(new RedPacketItem());
            }
        }
    }
    
    /**
     * 更新免费道具的数量显示
     */
    public void updateFreePropsItemNum() {
        if (FP.empty(mFreeItemViewList) || FP.empty(mFreeItemList)) {
            return;
        }
        // Counts come from the GiftConfigParser singleton looked up by each cell's gift type, not
        // from mFreeItemList; a cell whose type has no config keeps its old text.
        for (int i = 0; i < mFreeItemViewList.size(); i++) {
            WeakReference<View> weakReference = mFreeItemViewList.get(i);
            View view = weakReference.get();
            if (view != null) {
                GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) view.getTag();
                if (gridItemViewHolder != null) {
                    GiftConfigParser.FreeGiftConfigItem freeGiftConfigItem = GiftConfigParser.getInstance().getFreeGiftConfigByType(gridItemViewHolder.giftItem.type);
                    if(freeGiftConfigItem != null) {
                        gridItemViewHolder.freeGiftCountView.setText(String.valueOf(freeGiftConfigItem.num));
                    }
                }
            }
        }
    }

    /**
     * 更新鲜花道具的状态
     */
    public void updateFolwerFreePropsItemStatus(int availableInterval, int num, int incInterval, boolean hasMaxOwnerNums) {
        // Passed to every live free cell; setFolwerFreeGiftAvailable ignores cells whose item is
        // not a flower.
        for (int i = 0; i < mFreeItemViewList.size(); i++) {
            WeakReference<View> weakReference = mFreeItemViewList.get(i);
            View view = weakReference.get();
            if (view != null) {
                setFolwerFreeGiftAvailable(view, availableInterval, num, incInterval, hasMaxOwnerNums);
            }
        }
    }

    /**
     * 鲜花状态控制
     *
     * @param availableInterval 进度
     * @param num               数量
     * @param hasMaxOwnerNums   是否达到拥有最大值
     */
    private void setFolwerFreeGiftAvailable(View view, int availableInterval, int num, int incInterval, boolean hasMaxOwnerNums) {
        // When freeGiftUnavailableView is still unset, the unavailable overlay, count and progress
        // views are looked up on first use; createGiftItemView fills a different field for the
        // overlay.
        GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) view.getTag();
        if (gridItemViewHolder.giftItem instanceof GiftConfigParser.FolwerFreeGiftConfigItem) {
            if (gridItemViewHolder.freeGiftUnavailableView == null) {
                gridItemViewHolder.freeGiftUnavailableView = view.findViewById(R.id.rl_free_gift_unavailable);
                gridItemViewHolder.freeGiftCountView = (TextView) view.findViewById(R.id.tv_free_gift_count);
                gridItemViewHolder.freeFlowerProgressBar = (ProgressBar) view.findViewById(R.id.pb_flower_time_left);
            }
            gridItemViewHolder.freeGiftUnavailableView.setVisibility(View.GONE);
            gridItemViewHolder.freeGiftCountView.setText(String.valueOf(num));
            //鲜花的进度更新
            int progress = 100 - 100 * availableInterval / incInterval;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("huiping", "flower progress " + progress);
            }
            gridItemViewHolder.freeFlowerProgressBar.setVisibility(View.VISIBLE);
            gridItemViewHolder.freeFlowerProgressBar.setProgress(progress);
            // The bar is shown first and then hidden again when the owned count is at its maximum,
            // so a full stock shows no progress.
            if (hasMaxOwnerNums) {
                gridItemViewHolder.freeFlowerProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新鲜花可用数量
     */
    public void updateFolwerFreePropsItemNum(int num) {
        for (int i = 0; i < mFreeItemViewList.size(); i++) {
            WeakReference<View> weakReference = mFreeItemViewList.get(i);
            View view = weakReference.get();
            if (view != null) {
                GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) view.getTag();
                if (gridItemViewHolder.giftItem instanceof GiftConfigParser.FolwerFreeGiftConfigItem) {
                    // Lazy lookup, since this can run on a flower cell before its count view was
                    // assigned.
                    if (gridItemViewHolder.freeGiftCountView == null) {
                        gridItemViewHolder.freeGiftCountView = (TextView) view.findViewById(R.id.tv_free_gift_count);
                    }
                    gridItemViewHolder.freeGiftCountView.setText(String.valueOf(num));
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug("huiping", "updateFolwerFreePropsItemNum  num = " + num);
                    }
                }
            }
        }
    }
    
    @Override
    public int getCount() {
        // Pages cover free and paid items together, rounded up: for example 17 items at 8 per page
        // give (17 - 1) / 8 + 1 = 3 pages, and 8 items give exactly 1.
        int totalCount = mFreeItemList.size() + mItemList.size();
        if (totalCount > 0) {
            return (totalCount - 1) / countPerPage + 1;
        }
        return 0;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Counts down per call, so after setForceUpdate(true) only that many pages are reported as
        // changed; later calls fall back to the PagerAdapter default of POSITION_UNCHANGED.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        MLog.info(TAG, "huiping, onEntertaimentTemplateInit page: %d", position);
        mContainer = container;
        // The page starts empty; its cells appear only after onPageSelected or a forced update
        // schedules fillPage.
        View view = mInflater.inflate(R.layout.gift_link_item_page, null);
        BagLayout bagLayout = (BagLayout) view;
        bagLayout.setRow(rowCount);
        bagLayout.setColumns(countPerRow);
        bagLayout.setDivider(0);

        mPages.put(position, new WeakReference<View>(view));
        container.addView(view);

        if (mIsFullScreen) {
            // Full-screen pages are also recorded in mLandPage.
            mLandPage.add(new WeakReference(view));
        }
        return view;
    }

    /**
     * 切换到某页
     */
    public void onPageSelected(int position) {
        MLog.info(TAG, "onPageSelected pos=" + position);
        // The first visit to a page fills it; a page already filled is refilled only if it has no
        // children, which covers a page whose earlier fill produced nothing.
        if (selectedPages.get(position) == null && mPages.get(position) != null) {
            View pageView = mPages.get(position).get();
            if (pageView != null) {
                // 第一次切换到此页，需要刷新对应数据
                MLog.info(TAG, "onPageSelected selectedPages==null");
                updatePage(position, pageView);
            }
        } else {
            //防止部分页面出现空白
            if (mPages.get(position) != null) {
                View pageView = mPages.get(position).get();
                if (pageView != null && ((ViewGroup) pageView).getChildCount() == 0) {
                    MLog.info(TAG, "onPageSelected selectedPages childCount==0");
                    updatePage(position, pageView);
                }
            }
        }
    }

    /**
     * 强制更新某页
     */
    public void forceUpdatePage(int page) {
        if (mPages.get(page) != null) {
            View pageView = mPages.get(page).get();
            if (pageView != null) {
                MLog.info(TAG, "forceUpdateCurrentPage");
                updatePage(page, pageView);
            }
        }
    }

    /**
     * Schedules a refill of every recorded position whose view is still alive, whether or not it
     * is on screen.
     */
    public void forceUpdateAllPage() {
        for (Integer page : mPages.keySet()) {
            forceUpdatePage(page);
        }
    }

    private void updatePage(final int position, final View pageView) {
        if (mHandler != null) {
            // The page is marked before the fill runs, so a second onPageSelected in between does
            // not schedule another fill unless the page is still empty.
            selectedPages.put(position, true);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The index and grid shape are read when the runnable runs, so a mode change
                    // before then affects which items land on the page.
                    fillPage(position, (BagLayout) pageView, countPerPage * position, 1);
                }
            }, 1);
        }
    }

    /**
     * 填充某页数据
     *
     * @param pageIndex  某页
     * @param bagLayout 父view
     * @param startIndex 在pagertadapter数据中位置
     * @param rowIndex   未使用
     */
    private void fillPage(int pageIndex, BagLayout bagLayout, int startIndex, int rowIndex) {
        // Indices run over the free list followed by the paid list; for example page 1 in portrait
        // covers indices 8 to 15, and with 3 free and 20 paid items it holds only paid items 5 to
        // 12.
        int endIndex = startIndex + countPerPage;
        int i = startIndex;

        MLog.info(TAG, "fillPage startIndex=%d,endIndex=%d", startIndex, endIndex);
        // Old cells are removed before rebuilding, so a refill never doubles a page.
        bagLayout.removeAllViews();

        // 填充免费礼物
        int count = mFreeItemList.size();

        // Free cells come first, from index i up to the end of the free list or the page end,
        // whichever is reached first.
        for (; i < count && i < endIndex; i++) {
            View view = createGiftItemView(true, pageIndex);
            bagLayout.addView(view);
            decorateView(view, mFreeItemList.get(i));
            // Every fill appends new references here, including refills of the same page.
            mFreeItemViewList.add(new WeakReference<View>(view));
        }

        // 填充付费礼物
        int c = mItemList.size();
        // Continues the same index i, so a page can hold the tail of the free list followed by the
        // start of the paid list.
        for (; i < count + c && i < endIndex; i++) {
            View view = createGiftItemView(false, pageIndex);
            bagLayout.addView(view);
            // Converts the combined index back into a paid-list index, e.g. i = 10 with 3 free
            // items gives paid item 7.
            int itemIndex = i - count;
            if (itemIndex < c && itemIndex < mItemList.size()) {
                decorateView(view, mItemList.get(itemIndex));
            }
        }
    }
    
    /**
     * Each cell gets a fresh holder with views looked up once, carries its page index for
     * getSelectedItemPageIndex, and reports taps to onClick.
     */
    protected View createGiftItemView(boolean isFree, int pageIndex) {
        View view = mInflater.inflate(R.layout.gift_link_grid_item, null);
        GridItemViewHolder gridItemViewHolder = new GridItemViewHolder();
        gridItemViewHolder.nameTextView = (TextView) view.findViewById(R.id.tv_gift_name);
        gridItemViewHolder.priceTextView = (TextView) view.findViewById(R.id.tv_gift_price);
        gridItemViewHolder.iconImageView = (RecycleImageView) view.findViewById(R.id.iv_gift_icon);
        gridItemViewHolder.selectedTagImageView = (ImageView) view.findViewById(R.id.iv_selected_tag);
        gridItemViewHolder.freeTagIv = (TextView) view.findViewById(R.id.iv_free_tag);
        gridItemViewHolder.freeFlowerProgressBar = (ProgressBar) view.findViewById(R.id.pb_flower_time_left); // 鲜花
        gridItemViewHolder.rlFreeGiftUnavailable = view.findViewById(R.id.rl_free_gift_unavailable);
        gridItemViewHolder.jiaobiaoHuodong = (ImageView) view.findViewById(R.id.jiaobiao_huodong);
        gridItemViewHolder.jiaobiaoBigGif = (ImageView) view.findViewById(R.id.jiaobiao_bigGif);
        gridItemViewHolder.weekStarJiaoBiao = (ImageView) view.findViewById(R.id.week_star_new_jiaobiao);
        gridItemViewHolder.jiaobiaoArgift = (ImageView) view.findViewById(R.id.jiaobiao_argift);
        gridItemViewHolder.jiaobiaoNoblegift = (ImageView) view.findViewById(R.id.jiaobiao_noblegift);
        gridItemViewHolder.pageIndex = pageIndex;
        view.setTag(gridItemViewHolder);
        view.setOnClickListener(this);
        return view;
    }

    @SuppressLint({"NewApi", "SetTextI18n"})
    private void decorateView(View view, GiftConfigItemBase giftItem) {
        if (giftItem == null) {
            return;
        }
        GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) view.getTag();
        // Full decoration runs only when the holder does not already show this exact item object;
        // a freshly created cell has no item, so it is always decorated.
        if (gridItemViewHolder.giftItem != giftItem) {
            if (giftItem instanceof GiftConfigParser.PaidGiftConfigItem) {
                boolean isbig = ((GiftConfigParser.PaidGiftConfigItem) giftItem).isBig;
                if (isbig) {
                    gridItemViewHolder.jiaobiaoBigGif.setVisibility(View.VISIBLE);
                } else {
                    gridItemViewHolder.jiaobiaoBigGif.setVisibility(View.GONE);
                }
                gridItemViewHolder.nameTextView.setText(giftItem.name);
                // Price is divided by 100 and followed by the unit string, so a price of 1000
                // shows as "10.0".
                gridItemViewHolder.priceTextView.setText(((GiftConfigParser.PaidGiftConfigItem) giftItem).price / 100f + Spdt.string(R.string.red_packet_price_unit_user));
                // 付费礼物，隐藏免费道具面额提示
                gridItemViewHolder.freeTagIv.setVisibility(View.GONE);
                gridItemViewHolder.freeFlowerProgressBar.setVisibility(View.GONE);
                gridItemViewHolder.jiaobiaoHuodong.setVisibility(View.GONE);
                // The AR and noble badges are only set when the type is known; otherwise they keep
                // the layout's visibility.
                if(giftItem.type != null){
                    if(GiftConfigParser.getInstance().isArGift(giftItem.type)){
                        gridItemViewHolder.jiaobiaoArgift.setVisibility(View.VISIBLE);
                    }else{
                        gridItemViewHolder.jiaobiaoArgift.setVisibility(View.GONE);
                    }
                    if(GiftConfigParser.getInstance().isNobleGift(giftItem.type)){
                        gridItemViewHolder.jiaobiaoNoblegift.setVisibility(View.VISIBLE);
                    }else{
                        gridItemViewHolder.jiaobiaoNoblegift.setVisibility(View.GONE);
                    }

                }
            } else if (giftItem instanceof GiftConfigParser.FreeGiftConfigItem) {//这里设置文字
                GiftConfigParser.FreeGiftConfigItem freeItem = (GiftConfigParser.FreeGiftConfigItem) giftItem;
                if (giftItem instanceof GiftConfigParser.FolwerFreeGiftConfigItem) {
                    gridItemViewHolder.rlFreeGiftUnavailable.setVisibility(View.GONE);
                    gridItemViewHolder.jiaobiaoHuodong.setVisibility(View.GONE);
                    FlowerInfo flowerInfo = CoreFactory.getCore(IFlowerCore.class).getCurrentFlowerInfo();
                    // Recalculates the flower state before reading it; this branch expects the
                    // flower core to have a current FlowerInfo.
                    flowerInfo.calculate();
                    // Progress is shown only while the flower count is below its maximum and an
                    // increase time is known (not -1).
                    if (!flowerInfo.hasMaxOwnerNums() && flowerInfo.getHasIncreasedSecs() != -1) {
                        gridItemViewHolder.freeFlowerProgressBar.setVisibility(View.VISIBLE);
                        setFolwerFreeGiftAvailable(view, flowerInfo.getFlowerRemainedSecs(), flowerInfo.getFlowerOwnedNums(), flowerInfo.getFlowerIncInterval(), flowerInfo.hasMaxOwnerNums());
                    } else {
                        gridItemViewHolder.freeFlowerProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    gridItemViewHolder.freeFlowerProgressBar.setVisibility(View.GONE);
                    gridItemViewHolder.jiaobiaoHuodong.setVisibility(View.GONE);
                }
                // A free item with no name takes its name, icon and, for free configs, its price
                // from the parser's config of the same type.
                if (freeItem.name == null) {
                    GiftConfigItemBase itemBase = GiftConfigParser.getInstance().getGiftConfigItemByType(freeItem.type);
                    if (itemBase != null) {

                        giftItem.name = itemBase.name;
                        giftItem.iconPath = itemBase.iconPath;

                        if (itemBase instanceof GiftConfigParser.FreeGiftConfigItem) {
                            freeItem.price = ((GiftConfigParser.FreeGiftConfigItem) itemBase).price;
                        }
                    }
                }

                // Looked up again on every decoration, so the count view is set even when the
                // flower branch did not look it up.
                gridItemViewHolder.freeGiftCountView = (TextView) view.findViewById(R.id.tv_free_gift_count);//免费数量大小
                gridItemViewHolder.freeGiftCountView.setVisibility(View.VISIBLE);
                gridItemViewHolder.nameTextView.setText(giftItem.name);
                gridItemViewHolder.freeGiftCountView.setText(String.valueOf(freeItem.num));
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "freeGiftCountView num = " + freeItem.num);
                }
                // Counts below 10 and counts of 10 or more use different badge backgrounds.
                if (freeItem.num < 10) {
                    gridItemViewHolder.freeGiftCountView.setBackgroundResource(R.drawable.dian_normal);
                } else {
                    gridItemViewHolder.freeGiftCountView.setBackgroundResource(R.drawable.dian1);
                }
                // The price label is set only for a non-zero price, e.g. 500 is formatted as 5.0,
                // but the tag is made visible either way and the normal price line is hidden.
                if (freeItem.price != 0) {
                    gridItemViewHolder.freeTagIv.setText(mContext.getString(R.string.str_gift_price_format_lt, ((GiftConfigParser.FreeGiftConfigItem) giftItem).price / 100f));
                }
                gridItemViewHolder.freeTagIv.setVisibility(View.VISIBLE);
                gridItemViewHolder.priceTextView.setVisibility(View.INVISIBLE);
            }
            if (giftItem instanceof GiftConfigParser.FolwerFreeGiftConfigItem) {
                boolean isShowWeekStarGift = WeekStarController.getWeekStarGift(giftItem.type);
                if (isShowWeekStarGift) {
                    gridItemViewHolder.weekStarJiaoBiao.setVisibility(View.VISIBLE);
                } else {
                    gridItemViewHolder.weekStarJiaoBiao.setVisibility(View.GONE);
                }
                // Flower and bowknot icons are local drawables whose id is stored as a string in
                // iconPath and parsed back here.
                ImageLoader.loadImageResource(Integer.valueOf(giftItem.iconPath), gridItemViewHolder.iconImageView, ImageConfig.smallImageConfig());
            }else if(giftItem instanceof GiftConfigParser.BowknotFreeGiftConfigItem){
                boolean isShowWeekStarGift = WeekStarController.getWeekStarGift(giftItem.type);
                if (isShowWeekStarGift) {
                    gridItemViewHolder.weekStarJiaoBiao.setVisibility(View.VISIBLE);
                } else {
                    gridItemViewHolder.weekStarJiaoBiao.setVisibility(View.GONE);
                }
                ImageLoader.loadImageResource(Integer.valueOf(giftItem.iconPath), gridItemViewHolder.iconImageView, ImageConfig.smallImageConfig());
            } else {
                boolean isShowWeekStarGift = WeekStarController.getWeekStarGift(giftItem.type);
                if (isShowWeekStarGift) {
                    gridItemViewHolder.weekStarJiaoBiao.setVisibility(View.VISIBLE);
                } else {
                    gridItemViewHolder.weekStarJiaoBiao.setVisibility(View.GONE);
                }
                final ImageConfig config = ImageConfig.smallImageConfig();
                final String url = giftItem.iconPath;

                // Other icons are treated as a URL and loaded with Glide behind a placeholder.
                Glide.with(mContext)
                        .load(url)
                        .apply(new RequestOptions().placeholder(R.drawable.lr_ic_default_gift))
                        .into(gridItemViewHolder.iconImageView);
                // Separately, the bitmap is loaded into ImageLoader's cache when it is missing
                // there; a failed load is ignored.
                BitmapDrawable bitmapDrawable = ImageLoader.getBitmapFromCache(url, config);
                if (bitmapDrawable == null) {
                    MLog.info(TAG, "cacheDrawable is  null! url =" + url);
                    ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(), url, new ImageLoader.BitmapLoadListener() {
                        @Override
                        public void onLoadFailed(Exception e) {

                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap) {
                            if (bitmap != null) {
                                BitmapDrawable d = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap);
                                ImageLoader.addBitmapToCache(url, d, config);
                            }
                        }
                    });
                } else {
                    MLog.info(TAG, "cacheDrawable is not null! url =" + url);
                }
            }
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_corners);
            GiftViewCornerUtil.INSTANCE.initCorners(frameLayout, giftItem);
            // Stored last, so the cell's item is switched only after its views reflect the new
            // gift.
            gridItemViewHolder.giftItem = giftItem;
        }
        // A cell counts as selected when both getType() and the type field match, so equal types
        // are not enough on their own; a matching cell becomes the tracked selected view.
        if (null != mSelectedGiftItem && gridItemViewHolder.giftItem.getType() == mSelectedGiftItem.getType() && gridItemViewHolder.giftItem.type.equals(mSelectedGiftItem.type)) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "setViewSelected gift: %s", gridItemViewHolder.giftItem.name);
            }
            setViewSelected(view);
            mSelectedGiftItemView = view;
        }
        // Records the cell last decorated with the default type, which setSelectedGiftToDefault
        // later clicks.
        if (mDefaultSelectedGiftType == giftItem.type) {
            mDefaultSelectedView = view;
        }
    }

    /**
     * 设置选中的礼物
     */
    public void setSelectedGiftItem(GiftConfigItemBase giftItem) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "select gift: %s", giftItem.name);
        }
        if (!mIsFullScreen) {
        }
        // Changes only the stored gift and notifies the listener; the highlight of cells is
        // handled by onClick and decorateView.
        mSelectedGiftItem = giftItem;
        if (mGiftSelectListener != null) {
            mGiftSelectListener.onGiftSelected(giftItem);
        }
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MLog.info(TAG, "huiping, destroyItem position = " + position);
        container.removeView((View) object);
        // Also drops free-cell references whose views have already been collected.
        removeNullFreeItemViews();
    }

    private void removeNullFreeItemViews() {
        if (mFreeItemViewList != null && mFreeItemViewList.size() > 0) {
            Iterator<WeakReference<View>> iterator = mFreeItemViewList.iterator();
            while (iterator.hasNext()) {
                View view = iterator.next().get();
                if (view == null) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Only forgets which pages were filled, so each page is refilled on its next selection; page
     * views themselves are kept.
     */
    public void removeNullViews() {
        selectedPages.clear();
    }

    /**
     * 获取所选礼物
     */
    public GiftConfigItemBase getSelectedItem() {
        return mSelectedGiftItem;
    }

    /**
     * 某个礼物被单击
     */
    @Override
    public void onClick(View view) {//单击选择，实现了颜色切换
        GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) view.getTag();
        if (gridItemViewHolder == null || gridItemViewHolder.giftItem == null) {
            return;
        }
        // A second tap on the already selected cell neither resends the statistic nor notifies the
        // listener.
        if (mSelectedGiftItemView == view) {
            return;
        }
        ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic("50020", "0013");
        setSelectedGiftItem(gridItemViewHolder.giftItem);
        // The new cell is highlighted before the old one is cleared, and the tracked view is then
        // switched to the new cell.
        setViewSelected(view);
        if (mSelectedGiftItemView != null) {
            setViewUnSelected(mSelectedGiftItemView);
        }
        mSelectedGiftItemView = view;

    }

    private void setViewSelected(View view) {
        GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) view.getTag();
        if (gridItemViewHolder == null) {
            return;
        }
        // The isSelected flag skips a redundant background change when the state already matches.
        if (gridItemViewHolder.isSelected) {
            return;
        }
        if (mContext != null) {
            gridItemViewHolder.selectedTagImageView.setBackground(mContext.getResources().getDrawable(R.drawable.gift_selected_bg));
        }
        gridItemViewHolder.isSelected = true;
    }

    private void setViewUnSelected(View view) {
        GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) view.getTag();
        if (gridItemViewHolder == null) {
            return;
        }
        if (!gridItemViewHolder.isSelected) {
            return;
        }
        if (mContext != null) {
            gridItemViewHolder.selectedTagImageView.setBackground(mContext.getResources().getDrawable(R.drawable.gift_unselected_bg));
        }
        gridItemViewHolder.isSelected = false;
    }

    /**
     * For example in portrait, gift index 10 is on page 10 / 8 = 1; in full screen it is on page
     * 10 / 7 = 1.
     */
    public int getPageIndex(int giftSortIndex) {
        return giftSortIndex / countPerPage;
    }

    /**
     * Counts rows across all pages, not within a page: in portrait, index 10 is in row 10 / 4 = 2.
     */
    public int getPageRowIndex(int giftSortIndex) {
        return giftSortIndex / countPerRow;
    }
    

    /**
     * 获取用户所选礼物所在页
     */
    public Integer getSelectedItemPageIndex() {
        // Falls back to the default type when nothing is selected yet.
        Integer lastItemType;
        if (null != mSelectedGiftItem) {
            lastItemType = mSelectedGiftItem.type;
        } else {
            lastItemType = mDefaultSelectedGiftType;
        }
        for (WeakReference<View> iter : mPages.values()) {
            if (iter != null) {
                View view = iter.get();
                if (view instanceof BagLayout) {
                    BagLayout bagLayout = (BagLayout) view;
                    int length = bagLayout.getChildCount();
                    for (int i = 0; i < length; i++) {
                        View phoneParent = bagLayout.getChildAt(i);
                        if (phoneParent != null && phoneParent.getTag() instanceof GridItemViewHolder) {
                            GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) phoneParent.getTag();
                            if (gridItemViewHolder.giftItem != null && gridItemViewHolder.giftItem.type.equals(lastItemType)) {
                                // Also replaces the stored selection with the cell's own item
                                // object of the same type, without notifying the listener.
                                mSelectedGiftItem = gridItemViewHolder.giftItem;
                                return gridItemViewHolder.pageIndex;
                            }
                        }
                    }
                }
            }
        }
        // Null when no live page currently shows a cell of that type.
        return null;
    }


    
    /**
     * Called by setSelectedGiftItem each time the selection changes, including selections made by
     * list loads and not just taps.
     */
    public interface OnGiftSelectListener {
        void onGiftSelected(GiftConfigItemBase giftItem);
    }
    
    /**
     * One per grid cell, stored as the cell's tag; onClick, the update methods and the page scans
     * all read the cell through it.
     */
    public static class GridItemViewHolder {
        public TextView nameTextView; // 礼物名称
        public TextView priceTextView; // 礼物价格
        public RecycleImageView iconImageView; // 礼物图标
        // 礼物选中标识
        public ImageView selectedTagImageView;
        public TextView freeTagIv;
        /**
         * Tracks the drawn highlight so setViewSelected and setViewUnSelected change the
         * background only on a real change.
         */
        public boolean isSelected = false; // 该礼物是否被选中
      
        public TextView freeTimeLeft;  //免费道具时间数字
       
       
        /**
         * Set at the end of decorateView; a null value makes onClick ignore the cell.
         */
        public GiftConfigItemBase giftItem; // 礼物对应数据
       
        public TextView freeGiftCountView; // 免费道具数量
        public View freeGiftUnavailableView; // 免费道具时间灰色背景
       
        public ProgressBar freeFlowerProgressBar;   // 鲜花进度条
        public ProgressBar freeProgressBar;         // 免费进度条
        public View rlFreeGiftUnavailable;          // 无免费礼物时的显示……

        
        // 活动角标
        public ImageView jiaobiaoHuodong;
        
        //可大屏显示的大gif的角标
        public ImageView jiaobiaoBigGif;
        
        public ImageView weekStarJiaoBiao;//周星角标
        
        public ImageView jiaobiaoArgift;

        public ImageView jiaobiaoNoblegift;

        /**
         * The page the cell was built for, returned by getSelectedItemPageIndex.
         */
        public int pageIndex;

    }
    
    /**
     * Listener type for sending the selected gift by drag; this adapter stores it through
     * setOnGiftDragSendListener.
     */
    public interface OnGiftDragSendListener {
        void onGiftDragSend(GiftConfigItemBase selectedGiftItem);
    }
}
