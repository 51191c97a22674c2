/*
 * Builds the gift panel: a paged list of paid gifts and a bag of free props, switched by two tab
 * groups, one for portrait and one for landscape, each layout with its own send button. A
 * selection from either tab feeds setAmountButtonStatus, which enables sending only when a gift is
 * chosen, and sendGift sends one of the current tab's gift. Balance queries go out through the pay
 * core and come back through the event binder bound in onViewCreated. Open options set before
 * showing are applied on first view and again on each unhide. Subclasses can change the recipient,
 * the extra info and the AR check.
 */
package com.yy.mobile.ui.gift;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IPackageClient_onPackageGiftSelect_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIHide_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIShow_EventArgs;
import com.yy.mobile.plugin.main.events.IPayClient_onQueryMoneyBalance_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.gift.packages.PackageAdapter;
import com.yy.mobile.ui.gift.widget.ScrollLayout;
import com.yy.mobile.ui.widget.AdvancedRadioGroup;
import com.yy.mobile.ui.widget.ControlTouchViewPager;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.gift.GiftConfigItemBase;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.pay.IPayCore;
import com.yymobile.core.pay.MoneyBalance;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 礼物面板：礼物和背包两个 tab，选中的礼物送给当前首麦；子类可以换赠送对象和附加信息
 */
public class GiftComponent extends Component {

    protected ViewGroup mRootView;
    protected View mStarTaskRoot;
    protected View mGiftPageView;
    protected View mBottomView;
    protected View mFullScreenSendView;
    protected View mFullScreenAmountTv;
    protected AdvancedRadioGroup giftTabLayout;
    protected AdvancedRadioGroup giftTabLayoutLand;
    protected RadioButton tabGift;
    protected RadioButton tabGiftLand;
    protected TextView tvBalance;
    protected TextView tvBalanceLand;
    protected TextView mTvRechargeFull;
    protected ControlTouchViewPager mGiftViewPager;
    protected GiftItemPagerAdapter mGiftItemPagerAdapter;
    /**
     * The last bag item reported by onPackageGiftSelect. It is kept while the gift tab is shown,
     * so switching back to the bag restores the send buttons for it.
     */
    protected GiftConfigItemBase mPackageSelectedGiftItem;
    /**
     * True while the gift tab is active. It decides which selection sendGift and the send buttons
     * use.
     */
    protected boolean isTabGift = true;
    /**
     * Landscape state read once in onCreateView. The layout chosen then stays until the view is
     * built again.
     */
    protected boolean mIsFullScreen;

    private View mBagView;
    private PackageAdapter mPackageAdapter;
    private View mBagTip;
    private View mSendView;
    private View mSendViewFull;
    private GiftNobleNew mGiftNobleNew;
    /**
     * Holds the turntable banner flag, and onViewCreated keeps it unchanged across
     * mGiftNobleNew.init.
     */
    private boolean mNeedShowTurntableBanner;
    private String mFrom;
    /**
     * Read by applyOpenOptions on first view and on each unhide. Nothing here resets it, so a
     * later reopen applies it again.
     */
    private boolean mLoadBagFirst;
    /**
     * A gift id to select on open, or 0 for none. Like mLoadBagFirst, it stays set across reopens.
     */
    private int mSelectFixedGiftId;
    private boolean mTrueLoveUserAutoFlower;
    private boolean mAnimDisable;
    /**
     * Created once and kept if the view is built again. It is bound in onViewCreated and unbound
     * in onDestroyView.
     */
    private EventBinder mGiftComponentSniperEventBinder;

    protected View.OnClickListener moneyBalanceClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            queryMoneyBalance();
        }
    };

    protected View.OnClickListener mRechargeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toRecharge(getActivity());
        }
    };

    private final View.OnClickListener mSendClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendGift();
        }
    };

    /**
     * Both tab groups share this listener. Either gift tab id means the gift tab, and any other
     * checked id means the bag.
     */
    private final AdvancedRadioGroup.OnCheckedChangeListener mTabChange = new AdvancedRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(AdvancedRadioGroup group, int checkedId) {
            isTabGift = checkedId == R.id.tab_gift || checkedId == R.id.tab_gift_land;
            if (isTabGift) {
                hideGiftBagTab();
            } else {
                loadGiftBagTab();
            }
            // The bag tip shows exactly while the bag tab does.
            toggoleGfitBagTabTip(!isTabGift);
            // The send buttons follow the selection of the tab just shown. For example, switching
            // to a bag with nothing picked disables them.
            setAmountButtonStatus(isTabGift ? mGiftItemPagerAdapter.getSelectedItem() : mPackageSelectedGiftItem);
        }
    };

    public static GiftComponent newInstance() {
        return new GiftComponent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_gift_component, container, false);
        // The portrait or landscape arrangement is fixed here from the current orientation.
        mIsFullScreen = isLandScapeMode();
        mStarTaskRoot = mRootView.findViewById(R.id.star_task);
        mGiftPageView = mRootView.findViewById(R.id.rl_gift_list);
        mBottomView = mRootView.findViewById(R.id.gift_bottom_bar);
        mFullScreenSendView = mRootView.findViewById(R.id.tv_send_to_full_screen);
        mFullScreenAmountTv = mRootView.findViewById(R.id.tv_amount_full);
        giftTabLayout = (AdvancedRadioGroup) mRootView.findViewById(R.id.gift_tab_layout);
        giftTabLayoutLand = (AdvancedRadioGroup) mRootView.findViewById(R.id.gift_tab_layout_land);
        tabGift = (RadioButton) mRootView.findViewById(R.id.tab_gift);
        tabGiftLand = (RadioButton) mRootView.findViewById(R.id.tab_gift_land);
        tvBalance = (TextView) mRootView.findViewById(R.id.tv_balance);
        tvBalanceLand = (TextView) mRootView.findViewById(R.id.tv_balance_land);
        mTvRechargeFull = (TextView) mRootView.findViewById(R.id.tv_recharge_full);
        mGiftViewPager = (ControlTouchViewPager) mRootView.findViewById(R.id.gift_view_pager);
        mBagView = mRootView.findViewById(R.id.gift_bag_layout);
        mBagTip = mRootView.findViewById(R.id.tv_gift_bag_tip);
        mSendView = mRootView.findViewById(R.id.tv_send_gift);
        mSendViewFull = mRootView.findViewById(R.id.tv_send_gift_full_screen);

        // Landscape shows the right-side control layout and hides the bottom bar, and portrait
        // does the opposite.
        mRootView.findViewById(R.id.gift_right_controll_land_layout).setVisibility(mIsFullScreen ? View.VISIBLE : View.GONE);
        mBottomView.setVisibility(mIsFullScreen ? View.GONE : View.VISIBLE);
        // Tapping either balance view starts a new balance query.
        tvBalance.setOnClickListener(moneyBalanceClick);
        tvBalanceLand.setOnClickListener(moneyBalanceClick);
        mTvRechargeFull.setOnClickListener(mRechargeClick);
        // Both send buttons share one click handler, so sending behaves the same in either layout.
        mSendView.setOnClickListener(mSendClick);
        mSendViewFull.setOnClickListener(mSendClick);
        giftTabLayout.setOnCheckedChangeListener(mTabChange);
        giftTabLayoutLand.setOnCheckedChangeListener(mTabChange);

        // The pager adapter gets the paid gift configs. Its select listener updates the send
        // buttons first and then calls the subclass hook.
        mGiftItemPagerAdapter = new GiftItemPagerAdapter(getContext(), mIsFullScreen, mRootView);
        mGiftItemPagerAdapter.setHandler(getHandler());
        mGiftItemPagerAdapter.setItemList(GiftConfigParser.getInstance().getPaidGiftConfigs());
        mGiftItemPagerAdapter.setOnGiftSelectListener(new GiftItemPagerAdapter.OnGiftSelectListener() {
            @Override
            public void onGiftSelected(GiftConfigItemBase giftItem) {
                setAmountButtonStatus(giftItem);
                onGiftSelectedNotify(giftItem);
            }
        });
        mGiftViewPager.setAdapter(mGiftItemPagerAdapter);
        // Page changes are forwarded so the adapter knows which page is current.
        mGiftViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mGiftItemPagerAdapter.onPageSelected(position);
            }
        });
        // The bag adapter draws into mBagView, which is cast to ScrollLayout, so the layout must
        // use that class for gift_bag_layout.
        mPackageAdapter = new PackageAdapter(getContext(), mIsFullScreen);
        mPackageAdapter.setContainer((ScrollLayout) mBagView);
        // Nothing is selected yet, so both send buttons start disabled.
        setAmountButtonStatus(null);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binder is created only once and reused if the view is built again.
        if (mGiftComponentSniperEventBinder == null) {
            mGiftComponentSniperEventBinder = new GiftComponent$$EventBinder();
        }
        mGiftComponentSniperEventBinder.bindEvent(this);
        mGiftNobleNew = new GiftNobleNew();
        // 首次打开也通知面板已展示，天天抽奖横幅要留到这次通知时再显示
        boolean needShowTurntableBanner = mNeedShowTurntableBanner;
        mGiftNobleNew.init(mRootView, getHandler(), this);
        // Restores the value saved before init, undoing any change init made to it through this
        // component.
        mNeedShowTurntableBanner = needShowTurntableBanner;
        // The show event is posted here on first display, because onHiddenChanged fires only on
        // later hides and shows.
        RxBus.getDefault().post(new IGiftUIListener_onGiftUIShow_EventArgs());
        // Posted to the root view, so page 0 is selected after onViewCreated has returned.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                mGiftItemPagerAdapter.onPageSelected(0);
            }
        });
        applyOpenOptions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds so balance and bag events stop reaching a destroyed view.
        if (mGiftComponentSniperEventBinder != null) {
            mGiftComponentSniperEventBinder.unBindEvent();
        }
        if (mGiftNobleNew != null) {
            mGiftNobleNew.onDestroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every hide or show posts the matching event, and showing also applies the open options
        // again.
        RxBus.getDefault().post(hidden ? new IGiftUIListener_onGiftUIHide_EventArgs() : new IGiftUIListener_onGiftUIShow_EventArgs());
        if (!hidden) {
            applyOpenOptions();
        }
    }

    /**
     * 打开面板的来源
     */
    public void setFrom(String from) {
        mFrom = from;
    }

    public void setTrueLoveUserAutoFlower(boolean trueLoveUserAutoFlower) {
        mTrueLoveUserAutoFlower = trueLoveUserAutoFlower;
    }

    /**
     * 收起面板时不要动画
     */
    public void setAnimDisable(boolean animDisable) {
        mAnimDisable = animDisable;
    }

    /**
     * 打开时先显示背包
     */
    public void setLoadBagFirst(boolean loadBagFirst) {
        mLoadBagFirst = loadBagFirst;
    }

    /**
     * 打开时选中这个礼物，0 为不指定
     */
    public void setSelectFixedGiftById(int giftId) {
        mSelectFixedGiftId = giftId;
    }

    /**
     * 按打开时的要求切到背包、选中指定的礼物
     */
    private void applyOpenOptions() {
        // Checks the bag button in the tab group of the layout in use.
        if (mLoadBagFirst) {
            (mIsFullScreen ? giftTabLayoutLand : giftTabLayout).check(mIsFullScreen ? R.id.tab_bag_land : R.id.tab_bag);
        }
        // A positive id forces all pages to refresh, then after 100 ms selects that gift and
        // scrolls smoothly to its page. The id is copied so the delayed task uses the value from
        // this call.
        if (mSelectFixedGiftId > 0) {
            final int giftId = mSelectFixedGiftId;
            mGiftItemPagerAdapter.forceUpdateAllPage();
            mRootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mGiftItemPagerAdapter.setSelectedGiftItemView(giftId);
                    switchToSelectedItemPage(true);
                }
            }, 100);
        }
    }

    /**
     * 收起礼物面板
     */
    public void hideGiftList() {
        // Does nothing when the component has no fragment manager. Hiding rather than removing
        // keeps the view and leads to onHiddenChanged(true), and commitAllowingStateLoss lets this
        // run even after state has been saved.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
    }

    public boolean isNeedShowTurntableBanner() {
        return mNeedShowTurntableBanner;
    }

    public void setNeedShowTurntableBanner(boolean needShow) {
        mNeedShowTurntableBanner = needShow;
    }

    /**
     * 查询Y币余额，结果由 onQueryMoneyBalance 带回
     */
    protected void queryMoneyBalance() {
        // Requests the balance for the logged-in uid with a list holding the single value 10. The
        // answer arrives as an event that the binder passes to onQueryMoneyBalance.
        ArrayList<Integer> moneylist = new ArrayList<Integer>();
        moneylist.add(10);
        ICoreManagerBase.getCore(IPayCore.class).queryMoneyBalance(LoginUtil.getUid(), moneylist);
    }

    @BusEvent(sync = true)
    public void onQueryMoneyBalance(IPayClient_onQueryMoneyBalance_EventArgs busEventArgs) {
        onQueryMoneyBalance(busEventArgs.getResult(), busEventArgs.getBalance());
    }

    public void onQueryMoneyBalance(int result, MoneyBalance moneyBalance) {
        // The amount is divided by 1000 and formatted with grouping and at most one decimal. For
        // example, 1234560 gives 1234.56, shown as 1,234.6, and 12000 gives 12. Both the portrait
        // and landscape labels get the same string.
        String balance = new DecimalFormat("#,###.#").format(moneyBalance.amount / 1000d);
        tvBalance.setText(balance);
        tvBalanceLand.setText(balance);
    }

    /**
     * 背包里选中的道具，在背包 tab 时更新送出按钮
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onPackageGiftSelect(IPackageClient_onPackageGiftSelect_EventArgs busEventArgs) {
        // The bag selection is always stored, but the send buttons change only while the bag tab
        // is shown.
        mPackageSelectedGiftItem = busEventArgs.getItem();
        if (!isTabGift) {
            setAmountButtonStatus(mPackageSelectedGiftItem);
        }
    }

    /**
     * 切到背包
     */
    protected void loadGiftBagTab() {
        mGiftViewPager.setVisibility(View.GONE);
        mBagView.setVisibility(View.VISIBLE);
        // Reloads the free props list from the gift core each time the bag is shown.
        mPackageAdapter.setFreePropsItemList(ICoreManagerBase.getCore(IGiftCore.class).getGiftContainer().getFreePropsList());
    }

    /**
     * 切回礼物
     */
    protected void hideGiftBagTab() {
        mBagView.setVisibility(View.GONE);
        mGiftViewPager.setVisibility(View.VISIBLE);
    }

    /**
     * 背包 tab 的提示，isShow 为 true 时显示
     */
    protected void toggoleGfitBagTabTip(boolean isShow) {
        mBagTip.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 有选中的礼物才能送出
     */
    protected void setAmountButtonStatus(GiftConfigItemBase giftItem) {
        // Enables or disables the portrait and landscape send buttons together.
        mSendView.setEnabled(giftItem != null);
        mSendViewFull.setEnabled(giftItem != null);
    }

    /**
     * 翻到选中礼物所在的页
     */
    protected void switchToSelectedItemPage(boolean smoothScroll) {
        // A null page index leaves the pager on its current page.
        Integer page = mGiftItemPagerAdapter.getSelectedItemPageIndex();
        if (page != null) {
            mGiftViewPager.setCurrentItem(page, smoothScroll);
        }
    }

    /**
     * 把选中的礼物送出一个，AR礼物要 isCanSendArGift 允许
     */
    protected void sendGift() {
        // Uses the active tab's selection. A missing item or an item with no type sends nothing.
        GiftConfigItemBase giftItem = isTabGift ? mGiftItemPagerAdapter.getSelectedItem() : mPackageSelectedGiftItem;
        if (giftItem == null || giftItem.type == null) {
            return;
        }
        // An AR gift is sent only when isCanSendArGift allows it.
        if (GiftConfigParser.getInstance().isArGift(giftItem.type) && !isCanSendArGift()) {
            return;
        }
        // A 0 from getSendToUid falls back to the current top mic uid, and the count sent is
        // always 1.
        long toUid = getSendToUid();
        if (toUid == 0) {
            toUid = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
        }
        ICoreManagerBase.getCore(IGiftCore.class).sendGift(giftItem.type, toUid, 1, getExtendInfo());
    }

    /**
     * The base rule lets AR gifts through, and a subclass can override it to refuse them.
     */
    protected boolean isCanSendArGift() {
        return true;
    }

    /**
     * 赠送对象，0 为当前首麦
     */
    protected long getSendToUid() {
        return 0;
    }

    /**
     * Returns a new empty map on each call. Subclasses put the extra info to send with the gift
     * here.
     */
    protected Map<String, String> getExtendInfo() {
        return new HashMap<>();
    }

    /**
     * 选中礼物后的通知
     */
    protected void onGiftSelectedNotify(GiftConfigItemBase giftItem) {
    }

    /**
     * 数量弹窗的位置，null 为默认位置
     */
    protected int[] createPopupWindownPos(View anchor, PopupWindow popupWindow) {
        return null;
    }
}
