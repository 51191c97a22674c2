/*
 * Builds a paged grid of package gift items inside a ScrollLayout, tracks which item is selected,
 * and keeps item counts and cooldown overlays current. setFreePropsItemList inflates one BagLayout
 * page per countPerPage items, fills each page with item views whose GridItemViewHolder is stored
 * as the view tag, and then restores the last chosen gift. Item views are held only through weak
 * references, so every later pass skips views that have been collected. Selection is saved per
 * logged-in account in AccountPref and announced on PluginBus, and so are clicks and page changes.
 * setContainer must be called before a list is set, because pages are added to the container
 * without a null check.
 */
package com.yy.mobile.ui.gift.packages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IPackageClient_onPackageGiftClick_EventArgs;
import com.duowan.mobile.entlive.events.IPackageClient_onPackageGiftSelect_EventArgs;
import com.duowan.mobile.entlive.events.IPackageClient_onPageSelected_EventArgs;
import com.unionyy.mobile.spdt.Spdt;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.utils.GiftViewCornerUtil;
import com.yy.mobile.ui.gift.widget.BagLayout;
import com.yy.mobile.ui.gift.widget.CircleProgressBar;
import com.yy.mobile.ui.gift.widget.ScrollLayout;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.AccountPref;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.gift.GiftConfigItemBase;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the click listener of every item view it creates, so onClick receives taps
 * from all grid cells.
 */
public class PackageAdapter implements View.OnClickListener {
    private static final String TAG = "PackageAdapter";

    /**
     * 背包礼物的按键记忆
     */
    public static final String BAG_GIFT_ID_KEY = "BAG_GIFT_ID";

    /**
     * 一行道具的数量
     */
    public final int countPerRowPortrait = 4;
    public final int countPerRowLandscape = 7;

    /**
     * 一个页面的行数
     */
    public final int rowCountPortrait = 2;
    public final int rowCountLandscape = 1;

    /**
     * 当前已加载页
     */
    Map<Integer, Boolean> selectedPages = new HashMap<>();
    /**
     * Portrait defaults; because countPerRow is declared first, countPerPage starts at 4 * 2 = 8,
     * and the constructor recomputes all three through initScreenMode.
     */
    private int rowCount = rowCountPortrait;
    private int countPerRow = countPerRowPortrait;
    private int countPerPage = countPerRow * rowCountPortrait;

    /**
     * Parent of the page views; pages are added to it by instantiatePages and removed from it by
     * clearAll.
     */
    private ScrollLayout mContainer;
    protected LayoutInflater mInflater;
    private Context mContext;
    private int pageNum = 0;

    private boolean mIsFullScreen = false;

    /**
     * Currently selected gift data and the view that shows it highlighted; onClick compares
     * against the view to ignore repeat taps.
     */
    private GiftConfigItemBase mSelectedGiftItem;
    private View mSelectedGiftItemView;

    /**
     * Page index to page view, held weakly; onPageSelected only marks a page loaded if it has an
     * entry here.
     */
    private Map<Integer, WeakReference<View>> mPages = new HashMap<Integer, WeakReference<View>>();
    /**
     * Every item view built by fillPage, in list order, held weakly so entries may come back null
     * and must be checked.
     */
    private List<WeakReference<View>> mFreeItemViewList = new ArrayList<WeakReference<View>>();
    private List<GiftConfigParser.FreeGiftConfigItem> mFreeItemList = new ArrayList<GiftConfigParser.FreeGiftConfigItem>();


    public PackageAdapter(Context context, boolean isFullScreen) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        initScreenMode(isFullScreen);
    }

    public void setContainer(ScrollLayout viewGroup) {
        mContainer = viewGroup;
    }

    public int getCount() {
        return pageNum;
    }

    /**
     * Portrait gives 4 columns by 2 rows, so 8 items a page; full screen gives 7 columns by 1 row,
     * so 7 items a page.
     */
    private void initScreenMode(boolean isFullScreen) {
        if (isFullScreen) {
            rowCount = rowCountLandscape;
            countPerRow = countPerRowLandscape;
        } else {
            rowCount = rowCountPortrait;
            countPerRow = countPerRowPortrait;
        }
        countPerPage = countPerRow * rowCount;
        mIsFullScreen = isFullScreen;
    }

    /**
     * Only changes the layout numbers; pages already built keep their shape until the next
     * setFreePropsItemList call rebuilds them.
     */
    public void setFullScreenMode(boolean isFullScreen) {
        initScreenMode(isFullScreen);
    }

    /**
     * Returns the held list object itself, so callers see later replacements only by calling
     * again.
     */
    public List<GiftConfigParser.FreeGiftConfigItem> getFreeItemList() {
        return mFreeItemList;
    }

    /**
     * A null list is ignored and keeps the current pages; any other list clears all views and
     * state first, then rebuilds from scratch.
     */
    public void setFreePropsItemList(List<GiftConfigParser.FreeGiftConfigItem> list) {
        if (list == null) {
            return;
        }

        clearAll();

        this.mFreeItemList = list;

        if (mFreeItemList.size() > 0) {
            // Ceiling division: 9 items with 8 per page gives 9 / 8 = 1, and since 8 * 1 < 9 the
            // count becomes 2 pages.
            pageNum = mFreeItemList.size() / countPerPage;
            if (countPerPage * pageNum < mFreeItemList.size()) {
                pageNum++;
            }
        }
        // Order matters: views must exist in mFreeItemViewList before counts can be written to
        // them and before the saved selection can be found among them.
        instantiatePages(pageNum);
        updateFreePropsItemNum();
        checkLastSendGiftSelected();
    }

    /**
     * Returns a new list without the items whose business is first_send, leaving the input
     * untouched; null in gives null out.
     */
    private List<GiftConfigParser.FreeGiftConfigItem> rePackedGiftItem(List<GiftConfigParser.FreeGiftConfigItem> list) {
        if (list == null) {
            return null;
        }
        List<GiftConfigParser.FreeGiftConfigItem> newList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).business != GiftConfigParser.FreeGiftConfigItem.Business.first_send) {
                newList.add(list.get(i));
            }
        }

        return newList;
    }

    /**
     * Restores the selection from the gift id saved under BAG_GIFT_ID_KEY for the current uid,
     * falling back to the first item's type when no item in the list matches it.
     */
    private void checkLastSendGiftSelected() {
        if (mFreeItemList == null || mFreeItemList.size() == 0) {
            return;
        }
        // 获取默认的礼物id
        AccountPref instance = AccountPref.instance(LoginUtil.getUid());
        int giftID = instance.getInt(BAG_GIFT_ID_KEY);

        boolean existLastGift = false;
        for (GiftConfigParser.FreeGiftConfigItem item : mFreeItemList) {
            if (item.type == giftID) {
                existLastGift = true;
                break;
            }
        }

        if(existLastGift == false) {
            giftID = mFreeItemList.get(0).type;
        }

        // 查询缓存view找出对应的item
        for (int i = 0; i < mFreeItemViewList.size(); i++) {
            WeakReference<View> viewWeakReference = mFreeItemViewList.get(i);
            if (viewWeakReference == null) {
                continue;
            }

            View view = viewWeakReference.get();
            if (view == null) {
                continue;
            }
            PackageAdapter.GridItemViewHolder viewHolder = (PackageAdapter.GridItemViewHolder) view.getTag();
            if (viewHolder == null || viewHolder.giftItem == null) {
                continue;
            }
            if (viewHolder.giftItem.type == giftID) {
                // 设置选中的item
                setViewSelected(view);
                // Passes false so the restore neither counts as a click nor shows a toast.
                setSelectedGiftItem(viewHolder.giftItem, false);
                mSelectedGiftItemView = view;
                break;
            }
        }
    }

    /**
     * Resets lists, page maps and the selected item and empties the container, so a new list
     * starts with no stale views.
     */
    private void clearAll() {
        mFreeItemList.clear();
        mFreeItemViewList.clear();
        mPages.clear();
        selectedPages.clear();
        if (mContainer != null) {
            mContainer.removeAllViews();
        }
        mSelectedGiftItem = null;
    }

    /**
     * Replaces the list with its filtered copy and refreshes counts on the existing views; no
     * pages are added or removed here.
     */
    public void updateFreePropsItemNum(List<GiftConfigParser.FreeGiftConfigItem> list) {
        mFreeItemList = rePackedGiftItem(list);
        updateFreePropsItemNum();
    }

    /**
     * 修改道具的个数
     */
    public void updateFreePropsItemNum() {
        // Nothing is updated until views exist and the list has items.
        if (FP.empty(mFreeItemViewList) || FP.empty(mFreeItemList)) {
            return;
        }
        for (int i = 0; i < mFreeItemViewList.size(); i++) {
            WeakReference<View> viewRef = mFreeItemViewList.get(i);
            View view = viewRef.get();
            if (view == null) continue;

            PackageAdapter.GridItemViewHolder holder = (PackageAdapter.GridItemViewHolder) view.getTag();
            if (holder == null) {
                continue;
            }
            // Counts and availability come from the parser's current config for the holder's gift
            // type, not from the list entries themselves.
            GiftConfigParser.FreeGiftConfigItem gift = GiftConfigParser.getInstance().getFreeGiftConfigByType(holder.giftItem.type);
            if (gift == null) {
                continue;
            }

            // Unavailable gifts fade their whole cell to 20% opacity; available ones animate back
            // to full opacity.
            if (!gift.isAvaliable) {
                holder.root.animate().alpha(0.2f);
            }else{
                holder.root.animate().alpha(1);
            }

            // Counts below 10 get the dian_normal badge and 10 or more get dian1; a count of 0 or
            // less only logs and leaves the old text in place.
            if(gift.num>0) {
                holder.freeGiftCountView.setText(String.valueOf(gift.num));
                if (gift.num < 10) {
                    holder.freeGiftCountView.setBackgroundResource(R.drawable.dian_normal);
                } else {
                    holder.freeGiftCountView.setBackgroundResource(R.drawable.dian1);
                }
            }else{
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[updateFreePropsItemNum] error freeGiftCountView num = " + gift.num);
                }
            }

        }
    }


    /**
     * 修改道具可用状态
     *
     * @param interval 倒计时间隔
     */
    public void updateFreePropsItemStatus(int interval) {
        // Reapplies the cooldown overlay to each live view; the interval is passed to
        // setFreeGiftAvailable unchanged.
        for (int i = 0; i < mFreeItemViewList.size(); i++) {
            View view = mFreeItemViewList.get(i).get();
            if (view == null) continue;
            setFreeGiftAvailable(view, interval);
        }
    }

    /**
     * The page event is posted for every position, but a page is only recorded in selectedPages if
     * it was instantiated.
     */
    public void onPageSelected(int pos) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onPageSelected pos=" + pos);
        }
        PluginBus.INSTANCE.get().post(new IPackageClient_onPageSelected_EventArgs(pos));

        if (mPages == null || mPages.get(pos) == null)
            return;

        selectedPages.put(pos, true);
    }

    private void instantiatePages(int pageNum) {
        for (int i = 0; i < pageNum; i++) {

            // The layout root must be a BagLayout, since it is cast to one right away to set its
            // rows and columns.
            View curPage = mInflater.inflate(R.layout.gift_link_item_page, null);

            BagLayout bagLayout = ((BagLayout) curPage);
            bagLayout.setRow(rowCount);
            bagLayout.setColumns(countPerRow);
            bagLayout.setDivider(0);

            mPages.put(i, new WeakReference<View>(curPage));

            // Each page is added to the container in index order, so page i sits at position i.
            mContainer.addView(curPage);

            // Page i starts at item countPerPage * i; in portrait, page 1 starts at item 8.
            fillPage((BagLayout) curPage, countPerPage * i, 1);
        }
        // The first page counts as loaded as soon as pages are built.
        selectedPages.put(0, true);
    }

    /**
     * Builds views for items from startIndex up to, but not including, startIndex + countPerPage,
     * stopping early at the end of the list.
     */
    private void fillPage(BagLayout row, int startIndex, int panelId) {
        int endIndex = startIndex + countPerPage;

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "fillPage startIndex=%d,endIndex=%d", startIndex, endIndex);
        }

        row.removeAllViews();

        int i = startIndex;

        // For 9 items in portrait, page 1 runs from 8 toward 16 but stops after item 8, so that
        // page holds one cell.
        for (int count = mFreeItemList.size(); i < count && i < endIndex; i++) {

            View view= createGiftItemView(true);
            if (i == 0) {
                decorateView(view, mFreeItemList.get(i), true);
            } else {
                decorateView(view, mFreeItemList.get(i), false);
            }


            mFreeItemViewList.add(new WeakReference<View>(view));
            row.addView(view);

        }
    }

    /**
     * Re-announces the current selection and saves its id again, without toasts; it does nothing
     * unless the selected item is a FreeGiftConfigItem.
     */
    public void performOnGiftSelect() {
        if (mSelectedGiftItem instanceof GiftConfigParser.FreeGiftConfigItem) {
            setSelectedGiftItem(mSelectedGiftItem,false);
        }
    }

    /**
     * Saves the gift type as the remembered id for the current uid, stores the item and posts the
     * select event before any toast.
     */
    private void setSelectedGiftItem(GiftConfigItemBase item, boolean isClick) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "select gift: %s", item.name);
        }

        // 设置所选礼物记忆
        int selectGiftId = item.type;

        AccountPref instance = AccountPref.instance(LoginUtil.getUid());
        instance.putInt(BAG_GIFT_ID_KEY, selectGiftId);

        mSelectedGiftItem = item;

        PluginBus.INSTANCE.get().post(new IPackageClient_onPackageGiftSelect_EventArgs(item));

        // The cast assumes every selected item is a FreeGiftConfigItem; any other subtype would
        // throw here.
        GiftConfigParser.FreeGiftConfigItem sel = (GiftConfigParser.FreeGiftConfigItem) item;

        // Toasts show only for real clicks: first-charge gifts that are available show the
        // first-charge tip, and other unavailable gifts show their freezeMsg when it is non-empty.
        if (sel.business == GiftConfigParser.FreeGiftConfigItem.Business.first_charge) {
            if (sel.isAvaliable && isClick) {
                Toast.makeText(mContext,
                        mContext.getString(R.string.free_gift_fc_tip),
                        1).show();
            }
        } else if (isClick && !sel.isAvaliable && !StringUtils.isNullOrEmpty(sel.freezeMsg)) {
            Toast.makeText(mContext, sel.freezeMsg, 1).show();
        }
    }

    /**
     * The isSelected flag makes this a no-op on a view already selected; the flag is set even when
     * there is no context to change the background.
     */
    private void setViewSelected(View view) {

        GridItemViewHolder viewHolder = (GridItemViewHolder) view.getTag();

        if (viewHolder == null) {
            return;
        }

        if (viewHolder.isSelected) {
            return;
        }

        if (mContext != null) {
            viewHolder.selectedTagImageView.setBackground(mContext.getResources().getDrawable(R.drawable.gift_selected_bg));
        }

        viewHolder.isSelected = true;
    }

    /**
     * Mirror of setViewSelected that swaps back to the unselected background and clears the flag.
     */
    private void setViewUnSelected(View view) {
        GridItemViewHolder viewHolder = (GridItemViewHolder) view.getTag();

        if (viewHolder == null) {
            return;
        }

        if (!viewHolder.isSelected) {
            return;
        }

        if (mContext != null) {
            viewHolder.selectedTagImageView.setBackground(mContext.getResources().getDrawable(R.drawable.gift_unselected_bg));
        }

        viewHolder.isSelected = false;
    }

    public GiftConfigItemBase getSelectedItem() {
        return mSelectedGiftItem;
    }

    @Override
    public void onClick(View view) {

        // Views without a holder or without a bound gift are ignored.
        PackageAdapter.GridItemViewHolder viewHolder = (PackageAdapter.GridItemViewHolder) view.getTag();
        if (viewHolder == null || viewHolder.giftItem == null) {
            return;
        }
        // The click event is posted even when the tapped view is already selected; only the rest
        // of the work is skipped.
        PluginBus.INSTANCE.get().post(new IPackageClient_onPackageGiftClick_EventArgs(viewHolder.giftItem));

        if (mSelectedGiftItemView == view) {
            return;
        }

        // Sends one statistic event for each change of selection.
        ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic("50020", "0013");

        setSelectedGiftItem(viewHolder.giftItem, true);

        // The new view is highlighted before the old one is cleared; mSelectedGiftItemView then
        // points at the new view.
        setViewSelected(view);
        if (mSelectedGiftItemView != null) {
            setViewUnSelected(mSelectedGiftItemView);
        }

        mSelectedGiftItemView = view;
    }

    /**
     * Binds a gift to a cell and, if it matches the current selection, highlights it; the
     * isFirstGiftItem argument is not read here.
     */
    @SuppressLint("NewApi")
    private void decorateView(View view, GiftConfigItemBase gift, boolean isFirstGiftItem) {

        if (gift == null) return;

        PackageAdapter.GridItemViewHolder viewHolder = (PackageAdapter.GridItemViewHolder) view.getTag();

        /* reuse check */
        if (viewHolder.giftItem != gift) {
            // A cell is only rebuilt when its holder points at a different gift object, so calling
            // this again with the same gift only rechecks selection.
            if (gift instanceof GiftConfigParser.FreeGiftConfigItem) {
                GiftConfigParser.FreeGiftConfigItem freegift = (GiftConfigParser.FreeGiftConfigItem) gift;
                // Flower items keep their progress bar and corner image and skip the cooldown
                // overlay; all other free gifts hide both and get the overlay state.
                if (!(gift instanceof GiftConfigParser.FolwerFreeGiftConfigItem)) {
                    viewHolder.freeFlowerProgressBar.setVisibility(View.GONE);
                    viewHolder.jiaobiaoHuodong.setVisibility(View.GONE);
                    setFreeGiftAvailable(view, CoreFactory.getCore(IGiftCore.class).getGiftContainer().getFreeGiftAvailabelInterval());
                }

                // 从Config中更新一些信息
                GiftConfigItemBase configgift = GiftConfigParser.getInstance().getGiftConfigItemByType(freegift.type);
                // Name, icon path and price from the parser's config overwrite the fields of the
                // gift object that was passed in.
                if (configgift != null) {
                    gift.name = configgift.name;
                    gift.iconPath = configgift.iconPath;
                    if (configgift instanceof GiftConfigParser.FreeGiftConfigItem) {
                        freegift.price = ((GiftConfigParser.FreeGiftConfigItem) configgift).price;
                    }
                }

                // The count view is looked up here rather than in createGiftItemView, so
                // updateFreePropsItemNum only finds it on cells that were decorated.
                viewHolder.freeGiftCountView = (TextView) view.findViewById(R.id.tv_free_gift_count);
                viewHolder.freeGiftCountView.setVisibility(View.VISIBLE);

                viewHolder.nameTextView.setText(gift.name);
                viewHolder.freeGiftCountView.setText(String.valueOf(freegift.num));

                if(freegift.num>0) {
                    viewHolder.freeGiftCountView.setText(String.valueOf(freegift.num));
                    if (freegift.num < 10) {
                        viewHolder.freeGiftCountView.setBackgroundResource(R.drawable.dian_normal);
                    } else {
                        viewHolder.freeGiftCountView.setBackgroundResource(R.drawable.dian1);
                    }
                }else{
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "[decorateView]error freeGiftCountView num = " + freegift.num);
                    }
                }

                if (freegift.business == GiftConfigParser.FreeGiftConfigItem.Business.first_charge) {
                    viewHolder.freeTagIv.setText("");
                }else if (freegift.price != 0) {
                    // Price is divided by 100 before formatting, so a price of 150 is shown as 1.5
                    // in the str_gift_price_format pattern.
                    String price = Spdt.string(R.string.str_gift_price_format, ((GiftConfigParser.FreeGiftConfigItem) gift).price / 100F);
                    viewHolder.freeTagIv.setText(price);
                }
                viewHolder.freeTagIv.setVisibility(View.VISIBLE);
                // Free gift cells show the tag text and hide the fixed price text set in
                // createGiftItemView.
                viewHolder.priceTextView.setVisibility(View.INVISIBLE);
            }

            // Bowknot gifts store a drawable resource id in iconPath, which is parsed to an int
            // and loaded directly.
            if (gift instanceof GiftConfigParser.BowknotFreeGiftConfigItem) {
                ImageLoader.loadImageResource(StringUtils.safeParseInt(gift.iconPath), viewHolder.iconImageView, ImageConfig.smallImageConfig());
            }else {
                final ImageConfig config = ImageConfig.smallImageConfig();
                final String url = gift.iconPath;
                final GridItemViewHolder fViewHolder = viewHolder;
                // A cached bitmap is used at once; otherwise the default gift icon is shown while
                // the bitmap loads, and the loaded bitmap is cached under the same url and config.
                BitmapDrawable bitmapDrawable = ImageLoader.getBitmapFromCache(url, config);
                if (bitmapDrawable != null) {
                    viewHolder.iconImageView.setImageDrawable(bitmapDrawable);
                } else {
                    ImageLoader.loadImageResource(R.drawable.lr_ic_default_gift, viewHolder.iconImageView, ImageConfig.smallImageConfig());
                    ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(), url, new ImageLoader.BitmapLoadListener() {
                        @Override
                        public void onResourceReady(Bitmap res) {
                            if (res != null) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), res);
                                fViewHolder.iconImageView.setImageDrawable(bitmapDrawable);
                                ImageLoader.addBitmapToCache(url, bitmapDrawable, config);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e) {
                            //ignore
                        }
                    });
                }
            }

            // Corner badges are set up from the gift before the holder is bound to it.
            FrameLayout cornerHolder = (FrameLayout) view.findViewById(R.id.fl_corners);
            GiftViewCornerUtil.INSTANCE.initCorners(cornerHolder, gift);
            viewHolder.giftItem = gift;
        }

        // The type is compared two ways; when both match the cell is highlighted and becomes the
        // selected view, while cells that do not match are left as they are.
        if (mSelectedGiftItem != null && viewHolder.giftItem.getType() == mSelectedGiftItem.getType() && viewHolder.giftItem.type.equals(mSelectedGiftItem.type)) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "setViewSelected gift: %s", viewHolder.giftItem.name);
            }
            setViewSelected(view);
            mSelectedGiftItemView = view;
        }

    }

    /**
     * Shows or hides the cooldown overlay of a cell; flower and bowknot gifts have no overlay and
     * are skipped.
     */
    private void setFreeGiftAvailable(View view, int interval) {
        PackageAdapter.GridItemViewHolder viewHolder = (PackageAdapter.GridItemViewHolder) view.getTag();
        if (viewHolder.giftItem instanceof GiftConfigParser.FolwerFreeGiftConfigItem) {
            return;
        }
        if (viewHolder.giftItem instanceof GiftConfigParser.BowknotFreeGiftConfigItem) {
            return;
        }
        // The overlay, ring and label are looked up once per cell and then reused from the holder.
        if (viewHolder.freeGiftUnavailableView == null) {
            viewHolder.freeGiftUnavailableView = view.findViewById(R.id.rl_free_gift_unavailable);
            viewHolder.freeProgressBar = (CircleProgressBar) view.findViewById(R.id.pb_time_left);
            viewHolder.freeTimeLeft = (TextView) view.findViewById(R.id.tv_time_left);
        }
        // An interval of 0 or less hides the overlay with no change to the gift data.
        if (interval > 0) {
            if (viewHolder.giftItem instanceof GiftConfigParser.FreeGiftConfigItem && ICoreManagerBase.getCore(IGiftCore.class).getGiftContainer() != null) {
                GiftConfigParser.FreeGiftConfigItem gift = (GiftConfigParser.FreeGiftConfigItem) viewHolder.giftItem;
                // With max 60, countDown 30 and interval 45, elapsed is 60 - 45 = 15, which is
                // below 30, so the gift is still cooling down; reaching the limit sets countDown
                // to 0 and hides the overlay.
                if (ICoreManagerBase.getCore(IGiftCore.class).getGiftContainer().getFreeGiftMaxCountDown() - interval >= gift.countDown) {
                    gift.isCountDown = true;
                    gift.countDown = 0;
                    viewHolder.freeGiftUnavailableView.setVisibility(View.INVISIBLE);
                    viewHolder.freeProgressBar.setProgress(0);
                    viewHolder.freeTimeLeft.setText("0s");
                } else {
                    gift.isCountDown = false;
                    // Remaining seconds are interval - (max - countDown); in the same example, 45
                    // - (60 - 30) = 15, shown as 15s.
                    int countDownLeft = interval - (ICoreManagerBase.getCore(IGiftCore.class).getGiftContainer().getFreeGiftMaxCountDown() - gift.countDown);
                    viewHolder.freeGiftUnavailableView.setVisibility(View.VISIBLE);
                    // Skipping a countDown of 0 avoids dividing by zero; with integer math the
                    // example gives 100 - 100 * 15 / 30 = 50.
                    if (gift.countDown > 0)
                        viewHolder.freeProgressBar.setProgress(100 - 100 * (ICoreManagerBase.getCore(IGiftCore.class).getGiftContainer().getFreeGiftMaxCountDown() - interval) / gift.countDown);
                    viewHolder.freeTimeLeft.setText(countDownLeft + "s");
                }
            }
        } else {
            viewHolder.freeGiftUnavailableView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Inflates one grid cell without a parent, fills a new holder with its child views and stores
     * it as the tag that every other method reads; the isFree argument is not read.
     */
    @SuppressLint("SetTextI18n")
    protected View createGiftItemView(boolean isFree) {
        View view = mInflater.inflate(R.layout.gift_link_grid_item, null);

        PackageAdapter.GridItemViewHolder viewHolder = new PackageAdapter.GridItemViewHolder();
        viewHolder.nameTextView = (TextView) view.findViewById(R.id.tv_gift_name);
        viewHolder.priceTextView = (TextView) view.findViewById(R.id.tv_gift_price);
        // Fixed placeholder price text, hidden by decorateView for free gifts.
        viewHolder.priceTextView.setText("0.1" + Spdt.string(R.string.red_packet_price_unit_user));
        viewHolder.iconImageView = (RecycleImageView) view.findViewById(R.id.iv_gift_icon);

        viewHolder.selectedTagImageView = (ImageView) view.findViewById(R.id.iv_selected_tag);

        viewHolder.freeTagIv = (TextView) view.findViewById(R.id.iv_free_tag);
        viewHolder.freeFlowerProgressBar = (ProgressBar) view.findViewById(R.id.pb_flower_time_left);
        viewHolder.jiaobiaoHuodong = (ImageView) view.findViewById(R.id.jiaobiao_huodong);
        viewHolder.jiaobiaoBigGif = (ImageView) view.findViewById(R.id.jiaobiao_bigGif);
        viewHolder.root = view;
        view.setTag(viewHolder);
        view.setOnClickListener(this);

        return view;
    }

    /**
     * Per-cell state kept in the view tag: giftItem is the object last bound by decorateView,
     * isSelected mirrors the highlight, and the count and cooldown views stay null until
     * decorateView or setFreeGiftAvailable looks them up.
     */
    public static class GridItemViewHolder {
        public TextView nameTextView;
        public TextView priceTextView;
        public RecycleImageView iconImageView;
        public TextView freeTagIv;
        public ImageView selectedTagImageView;
        public TextView freeGiftCountView;
        public View freeGiftUnavailableView;
        public TextView freeTimeLeft;
        public CircleProgressBar freeProgressBar;
        public GiftConfigItemBase giftItem;
        public boolean isSelected = false;
        public ProgressBar freeFlowerProgressBar;
        public ImageView jiaobiaoHuodong;
        public ImageView jiaobiaoBigGif;
        public View root;
    }
}
