/*
 * Adds a talent-scout mode to the gift panel. When the scout core reports a talent-scout channel,
 * it hides the base panel's tab and balance views, inserts a balance bar with its own gift and bag
 * tabs, and adds a "送 name" button to both the portrait and landscape layouts. The button opens a
 * popup list of two recipients held in PersonChooseAdpter: the scout first, then the talent. The
 * selected entry supplies the uid for getSendToUid and the recipient fields for getExtendInfo. The
 * bag tab or a free gift forces the first entry and disables the buttons, and currentPos keeps the
 * earlier choice so it can be restored.
 */
package com.yy.mobile.ui.gift;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.DensityUtil;
import com.yy.mobile.ui.widget.AdvancedRadioGroup;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.gift.GiftConfigItemBase;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.pay.IPayCore;
import com.yymobile.core.pay.MoneyBalance;
import com.yymobile.core.talentscout.ITalentScoutCore;
import com.yymobile.core.talentscout.TalentScoutInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on views and flags that it uses but does not declare, such as mRootView, mBottomView,
 * mIsFullScreen and isTabGift; the talent-scout setup rewires these after the superclass has built
 * them.
 */
public class TalentScoutGiftComponent extends GiftComponent {

    private static final String TAG = "TalentScoutGiftComponent";

    private View mTalentScoutLayout;
    private AdvancedRadioGroup mTalentScoutGiftTabLayout;
    private RadioButton mTalentScoutTabGift;
    private TextView mTalentScoutYCurrency;
    private TextView mTalentScoutRecharge;
    private TextView mTalentScoutPersonChoose;
    private TextView mTalentScoutPersonChooseLand;
    /**
     * Created in initData and used by onQueryMoneyBalance; the pattern groups thousands and keeps
     * at most one decimal, so 12345.67 shows as "12,345.7".
     */
    private DecimalFormat df;

    private View mGiftDivLine;
    private LinearLayout mGiftRightControllLandLayout;
    private View mLandRightView;
    /**
     * Read only by createPopupWindownPos, whose height sets the vertical offset of the full-screen
     * popup.
     */
    private View llAmountFull;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view must exist first, because initTalentScoutView looks up, hides and resizes
        // views the superclass created.
        View currentView = super.onCreateView(inflater, container, savedInstanceState);
        // Outside a talent-scout channel nothing is added, and the panel behaves like the plain
        // gift component.
        if (ICoreManagerBase.getCore(ITalentScoutCore.class).isTalentScoutChannel()) {
            initTalentScoutView();
            initData();
        }
        MLog.info(TAG, "onCreateView");
        return currentView;
    }

    private void initData() {
        //moneybalance
        ArrayList<Integer> moneylist = new ArrayList<Integer>();
        // The list passed holds the single value 10; the reply is handled in onQueryMoneyBalance.
        moneylist.add(10);
        ICoreManagerBase.getCore(IPayCore.class).queryMoneyBalance(LoginUtil.getUid(), moneylist);
        setCurrentPersonChooseName();

        df = new DecimalFormat("#,###.#");
    }

    private PersonChooseAdpter mPersonListAdapter;

    private void setCurrentPersonChooseName() {
        // The recipient list is built only once per adapter, from the current scout state; later
        // calls only refresh the button text.
        if (null == mPersonListAdapter) {
            mPersonListAdapter = new PersonChooseAdpter();
            TalentScoutInfo talentScoutInfo = ICoreManagerBase.getCore(ITalentScoutCore.class).getCurrentTalentScoutState();
            List<PersonInfo> list = new ArrayList<>();
            list.add(new PersonInfo(talentScoutInfo.scoutName, true, talentScoutInfo.scoutTopid, talentScoutInfo.scoutSubid, talentScoutInfo.scoutUid));
            list.add(new PersonInfo(talentScoutInfo.talentName, false, talentScoutInfo.talentTopid, talentScoutInfo.talentSubid,talentScoutInfo.talentUid));
            mPersonListAdapter.setData(list);
            // mCurrentSelectPos starts at 0, so this call returns at once; the scout's selected
            // mark comes from the true passed to its PersonInfo.
            mPersonListAdapter.selectPos(0);
        }
        // Both buttons get the same text, so the current recipient still shows after a change of
        // orientation.
        mTalentScoutPersonChoose.setText("送 " + mPersonListAdapter.getCurrentSelectInfo().name);
        mTalentScoutPersonChooseLand.setText("送 " + mPersonListAdapter.getCurrentSelectInfo().name);
    }

    @Override
    public void onQueryMoneyBalance(int result, MoneyBalance moneyBalance) {
        if (!ICoreManagerBase.getCore(ITalentScoutCore.class).isTalentScoutChannel()) {
            return;
        }
        // The raw amount is divided by 1000 before display; for example, 25500 becomes 25.5 and
        // shows as "25.5", and 1234000 becomes 1234.0 and shows as "1,234".
        double balanceYCurrency = (double) moneyBalance.amount / 1000.0;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "money balance=" + balanceYCurrency);
        }
        // The reply can arrive when the talent-scout bar was never built, as in a non-scout
        // channel that returned above, so the view is checked first.
        if (mTalentScoutYCurrency != null) {
            mTalentScoutYCurrency.setText(df.format(balanceYCurrency));
        }
    }

    private void initTalentScoutView() {
        //初始化选人控件
        //隐藏额外的余额view
        giftTabLayout.setVisibility(View.GONE);
        // The base balance, recharge and full-screen send views are hidden because the inflated
        // sub bar and the choose buttons take their place.
        tvBalance.setVisibility(View.GONE);
        giftTabLayoutLand.setVisibility(View.GONE);
        tvBalanceLand.setVisibility(View.GONE);
        mTvRechargeFull.setVisibility(View.GONE);
        mFullScreenSendView.setVisibility(View.GONE);
        //给选人加上view
        if (mBottomView instanceof ViewGroup) {
            // The portrait button sits in the bottom bar to the left of ll_amount; see
            // createChoosePersonButton for its margins.
            mTalentScoutPersonChoose = createChoosePersonButton(false, 0, 0);
            ((ViewGroup) mBottomView).addView(mTalentScoutPersonChoose);

        }

        //初始化余额 bar
        View talentScoutSubBarView = LayoutInflater.from(getContext()).inflate(R.layout.talent_scout_subbar_layout, null);
        // The bar is 40dp high and placed directly above the gift list.
        RelativeLayout.LayoutParams barLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 40));
        barLp.addRule(RelativeLayout.ABOVE, R.id.rl_gift_list);
        talentScoutSubBarView.setLayoutParams(barLp);
        if (mRootView instanceof ViewGroup) {
            mRootView.addView(talentScoutSubBarView);
        }
        // The star-task area is moved above the new bar so the two do not overlap.
        if (mStarTaskRoot.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) mStarTaskRoot.getLayoutParams();
            para.addRule(RelativeLayout.ABOVE, R.id.talent_scout_layout);
        }
        //选人分割线配置
        mGiftRightControllLandLayout = (LinearLayout) mRootView.findViewById(R.id.gift_right_controll_land_layout);
        // mLandRightView is also used later as the vertical offset of the landscape recipient
        // popup.
        mLandRightView = mRootView.findViewById(R.id.ll_amount_send_layout_full_screen);
        llAmountFull = mRootView.findViewById(R.id.ll_amount_full);
        mLandRightView.setBackgroundColor(getResources().getColor(R.color.color_white));
        // The landscape right column is fixed at 200dp so the button, amount field and send button
        // fit side by side.
        int width = DensityUtil.dip2px(getContext(), 200);
        mGiftRightControllLandLayout.getLayoutParams().width = width;
        //选人显示bar
        int currentHeight = DensityUtil.dip2px(getContext(), 34);
        // The 34dp landscape button is inserted at index 0, the top of the right column.
        mTalentScoutPersonChooseLand = createChoosePersonButton(true, 0, currentHeight);
        mGiftRightControllLandLayout.addView(mTalentScoutPersonChooseLand, 0);
        // The amount field fills the column minus 20dp and the send button's width; for example,
        // at density 2 with a 120px send button, 400 - 40 - 120 = 240px.
        mFullScreenAmountTv.getLayoutParams().width = width
                - DensityUtil.dip2px(getContext(), 20)
                - mRootView.findViewById(R.id.tv_send_gift_full_screen).getLayoutParams().width;


        // The send button and amount field are given the same 34dp height as the choose button so
        // the row lines up.
        mRootView.findViewById(R.id.tv_send_gift_full_screen).getLayoutParams().height = currentHeight;

        mFullScreenAmountTv.getLayoutParams().height = currentHeight;

        // A 2dp shadow strip is placed left of the landscape send column, as tall as one gift grid
        // item.
        View tooYinView = new View(getContext());
        tooYinView.setBackgroundResource(R.drawable.windows_shadow);
        RelativeLayout.LayoutParams tooYinlayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getContext(), 2),
                getResources().getDimensionPixelSize(R.dimen.gift_grid_item_height));
        tooYinlayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.ll_amount_send_layout_full_screen);
        tooYinView.setLayoutParams(tooYinlayoutParams);
        if (mGiftPageView instanceof ViewGroup) {
            ((ViewGroup) mGiftPageView).addView(tooYinView);
        }

        //余额bar
        //tab滑动部分
        mTalentScoutLayout = talentScoutSubBarView.findViewById(R.id.talent_scout_layout);
        mTalentScoutGiftTabLayout = (AdvancedRadioGroup) talentScoutSubBarView.findViewById(R.id.talent_scout_gift_tab_layout);
        mTalentScoutTabGift = (RadioButton) talentScoutSubBarView.findViewById(R.id.talent_scout_tab_gift);
        mTalentScoutYCurrency = (TextView) talentScoutSubBarView.findViewById(R.id.talent_scout_y_currency);
        mTalentScoutRecharge = (TextView) talentScoutSubBarView.findViewById(R.id.talent_scout_recharge);
        mGiftDivLine = mRootView.findViewById(R.id.gift_div_line);
        mGiftDivLine.setBackgroundResource(R.color.color_white);

        //初始化之前的状态设置
        mTalentScoutPersonChooseLand.setVisibility(View.GONE);
        mTalentScoutPersonChoose.setVisibility(View.VISIBLE);
        mTalentScoutLayout.setVisibility(View.VISIBLE);
        mTalentScoutYCurrency.setOnClickListener(moneyBalanceClick);
        mTalentScoutGiftTabLayout.setOnCheckedChangeListener(onTalentScoutCheckedChangeListener);
        mTalentScoutRecharge.setOnClickListener(mRechargeClick);
        mTalentScoutPersonChoose.setOnClickListener(personChooseClickListener);
        mTalentScoutPersonChooseLand.setOnClickListener(personChooseClickListener);
        // Opens on the gift tab in either orientation, so the recipient choice starts enabled.
        if (!mIsFullScreen) {
            tabGift.setChecked(true);
            mTalentScoutTabGift.setChecked(true);
            isTabGift = true;
        } else {
            tabGiftLand.setChecked(true);
            isTabGift = true;
        }

    }

    /**
     * Both orientation buttons share this listener, and the popup is anchored to whichever one was
     * tapped.
     */
    private View.OnClickListener personChooseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showPopupPersonList(v);
        }
    };

    /**
     * Landscape buttons get LinearLayout params for the right column, with the given height, an
     * 8dp top margin and 10dp side margins; portrait buttons get RelativeLayout params, centred
     * vertically, left of ll_amount.
     */
    private TextView createChoosePersonButton(boolean isLand, int width, int height) {
        TextView tv = new YYTextView(getContext());
        tv.setMaxLines(1);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.bg_choose_person_selector);
        tv.setTextSize(13);
        tv.setTextColor(getResources().getColor(R.color.live_common_color_1));
        if (isLand) {
            LinearLayout.LayoutParams personLayout = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            personLayout.topMargin= DensityUtil.dip2px(getContext(),8);
            personLayout.leftMargin = DensityUtil.dip2px(getContext(), 10);
            personLayout.rightMargin = DensityUtil.dip2px(getContext(), 10);
            tv.setLayoutParams(personLayout);
        } else {
            RelativeLayout.LayoutParams personLayout = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            personLayout.leftMargin = DensityUtil.dip2px(getContext(), 10);
            // The right margin is twice the left one, so 10dp on the left becomes 20dp on the
            // right.
            personLayout.rightMargin = personLayout.leftMargin * 2;
            personLayout.addRule(RelativeLayout.LEFT_OF, R.id.ll_amount);
            personLayout.addRule(RelativeLayout.CENTER_VERTICAL);
            tv.setLayoutParams(personLayout);
        }
        return tv;
    }


    /**
     * Forces the first recipient and locks the buttons. The user's index is saved only when
     * currentPos is -1, so repeated calls keep it: if the talent (1) is chosen and the bag tab
     * opens, currentPos becomes 1; a later free-gift selection leaves it at 1.
     */
    private void disablePersonChoose() {
        if (currentPos == -1) {
            currentPos = mPersonListAdapter.getCurrentSelectPos();
        }
        mPersonListAdapter.selectPos(0);
        mTalentScoutPersonChoose.setEnabled(false);
        mTalentScoutPersonChooseLand.setEnabled(false);
        setCurrentPersonChooseName();
    }

    /**
     * Acts only when a saved index exists. It restores the selection, re-enables the buttons and
     * resets currentPos to -1; in the example above, returning to the gift tab selects index 1
     * again.
     */
    private void enablePersonChoose() {
        if (currentPos != -1) {
            mTalentScoutPersonChoose.setEnabled(true);
            mTalentScoutPersonChooseLand.setEnabled(true);
            mPersonListAdapter.selectPos(currentPos);
            setCurrentPersonChooseName();
            currentPos = -1;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!ICoreManagerBase.getCore(ITalentScoutCore.class).isTalentScoutChannel()) {
            return;
        }
        // When shown, the talent-scout views are built if onCreateView skipped them. Then the base
        // views are hidden again for the current orientation, and the button text is refreshed.
        if (!hidden) {
            MLog.info(TAG, "onHiddenChanged");
            if (mTalentScoutPersonChoose == null) {
                initTalentScoutView();
                initData();
            }
            // Landscape hides the base landscape tab, balance and recharge views; portrait hides
            // the base portrait tab and balance views and the landscape button.
            if (mIsFullScreen) {
                mTalentScoutPersonChooseLand.setVisibility(View.VISIBLE);
                giftTabLayoutLand.setVisibility(View.GONE);
                tvBalanceLand.setVisibility(View.GONE);
                mTvRechargeFull.setVisibility(View.GONE);
            } else {
                mTalentScoutPersonChooseLand.setVisibility(View.GONE);
                giftTabLayout.setVisibility(View.GONE);
                tvBalance.setVisibility(View.GONE);
            }
            setCurrentPersonChooseName();
        }

    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        // Does nothing until the talent-scout views exist, because the branches below touch them.
        if (!ICoreManagerBase.getCore(ITalentScoutCore.class).isTalentScoutChannel()
                || mTalentScoutPersonChoose == null) {
            return;
        }
        if (isLandscape) {
            mTalentScoutPersonChooseLand.setVisibility(View.VISIBLE);
            giftTabLayoutLand.setVisibility(View.GONE);
            tvBalanceLand.setVisibility(View.GONE);
            mTvRechargeFull.setVisibility(View.GONE);
        } else {
            mTalentScoutPersonChooseLand.setVisibility(View.GONE);
            giftTabLayout.setVisibility(View.GONE);
            tvBalance.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the recipient popup so it is not left showing after its views are destroyed.
        if (mPersonListPopupView != null && mPersonListPopupView.isShowing()) {
            mPersonListPopupView.dismiss();
        }
    }


    /**
     * 用来获取AR礼物状态的控制
     */
    @Override
    protected boolean isCanSendArGift() {
        // In a talent-scout channel every AR gift is refused with a toast; other channels keep the
        // base check.
        if (!ICoreManagerBase.getCore(ITalentScoutCore.class).isTalentScoutChannel()) {
            return super.isCanSendArGift();
        }
        toast("抱歉,星探连麦时无法赠送AR礼物～");
        return false;
    }

    /**
     * -1 means the recipient choice is enabled; any other value is the index saved by
     * disablePersonChoose, waiting for enablePersonChoose to restore it.
     */
    int currentPos = -1;

    // tab 的切换
    AdvancedRadioGroup.OnCheckedChangeListener onTalentScoutCheckedChangeListener = new AdvancedRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(AdvancedRadioGroup group, int checkedId) {
            // Both orientations react the same way: the gift tab re-enables the recipient choice,
            // and the bag tab forces the scout and disables it.
            if (!mIsFullScreen) {
                if (checkedId == R.id.talent_scout_tab_gift) {
                    isTabGift = true;
                    enablePersonChoose();
                    onTalentScoutGiftBagTabChanged(false);
                } else if (checkedId == R.id.talent_scout_tab_bag) {
                    isTabGift = false;
                    disablePersonChoose();
                    onTalentScoutGiftBagTabChanged(true);
                }
            } else {
                if (checkedId == R.id.talent_scout_tab_gift) {
                    isTabGift = true;
                    enablePersonChoose();
                    onTalentScoutGiftBagTabChanged(false);
                } else if (checkedId == R.id.talent_scout_tab_bag) {
                    isTabGift = false;
                    disablePersonChoose();
                    onTalentScoutGiftBagTabChanged(true);
                }
            }
        }
    };

    /**
     * True means the bag tab: paging stops, the bag tab and its tip show, the amount button
     * follows the selected package item, and free gifts are queried. False undoes this and uses
     * the pager's selected gift.
     */
    private void onTalentScoutGiftBagTabChanged(final boolean isCheck) {
        if (isCheck) {
            mGiftViewPager.setPagingEnabled(false);
            loadGiftBagTab();
            toggoleGfitBagTabTip(true);
            setAmountButtonStatus(mPackageSelectedGiftItem);
            ICoreManagerBase.getCore(IGiftCore.class).queryFreeGift();
        } else {
            mGiftViewPager.setPagingEnabled(true);
            hideGiftBagTab();
            toggoleGfitBagTabTip(false);
            setAmountButtonStatus(mGiftItemPagerAdapter.getSelectedItem());
        }
    }

    private PopupWindow mPersonListPopupView;

    /**
     * The popup and its list are created once; later calls only refresh the adapter, so the
     * highlighted row matches the current selection.
     */
    private void showPopupPersonList(View view) {
        if (mPersonListAdapter == null) {
            mPersonListAdapter = new PersonChooseAdpter();
        }

        if (mPersonListPopupView == null) {
            ListView amountListView = (ListView) getActivity().getLayoutInflater().inflate(R.layout.gift_link_amount_list, null);
            amountListView.setAdapter(mPersonListAdapter);
            amountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mPersonListPopupView != null && mPersonListPopupView.isShowing()) {
                        mPersonListPopupView.dismiss();
                    }
                    // The popup is closed before the selection moves, then both buttons are
                    // relabelled; the new highlight shows on the next opening.
                    mPersonListAdapter.selectPos(position);
                    setCurrentPersonChooseName();
                }
            });
            mPersonListPopupView = new PopupWindow(getActivity());
            mPersonListPopupView.setContentView(amountListView);
            // The background drawable, together with outside-touchable and focusable, lets a tap
            // outside the popup or the back key close it.
            mPersonListPopupView.setBackgroundDrawable(new BitmapDrawable());
            mPersonListPopupView.setOutsideTouchable(true);
            mPersonListPopupView.setFocusable(true);
            mPersonListPopupView.setWidth(getActivity().getResources().getDimensionPixelSize(R.dimen.channel_gift_amount_list_width));
            mPersonListPopupView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPersonListPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        } else {
            mPersonListAdapter.notifyDataSetChanged();
        }

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Centres the popup over the tapped button: a button at x=100 and 200px wide, with a 160px
        // popup, gives 100 + 100 - 80 = 120.
        int locationX = location[0] + +view.getWidth() / 2 - mPersonListPopupView.getWidth() / 2;
        int locationY = 0;
        // With BOTTOM gravity, this y offset lifts the popup above the landscape column or the
        // portrait bottom bar.
        if (mIsFullScreen) {
            locationY = mLandRightView.getHeight();
        } else {
            locationY = mBottomView.getHeight();
        }
        mPersonListPopupView.showAtLocation(view, Gravity.LEFT | Gravity.BOTTOM, locationX, locationY);
    }

    @Override
    protected int[] createPopupWindownPos(View sendView, PopupWindow popupWindow) {
        // Returns a position only in full-screen talent-scout mode when a popup and llAmountFull
        // exist, and returns null in every other case.
        if (sendView == null)
            return null;
        if (!ICoreManagerBase.getCore(ITalentScoutCore.class).isTalentScoutChannel()) {
            return null;
        }
        if (mIsFullScreen && popupWindow != null && llAmountFull != null) {
            int[] location = new int[2];
            sendView.getLocationOnScreen(location);
            int[] pos = new int[2];
            pos[0] = location[0] + sendView.getWidth() / 2 - popupWindow.getWidth() / 2;
            // The popup sits 2dp above llAmountFull; for example, a 100px bar at density 2 gives
            // 104.
            pos[1] = llAmountFull.getHeight() + DensityUtil.dip2px(getContext(), 2);
            return pos;
        }

        return null;
    }

    @Override
    protected long getSendToUid() {
        // Returns 0 outside a talent-scout channel or when nothing is selected; otherwise it
        // returns the chosen recipient's uid.
        if (mPersonListAdapter != null
                && mPersonListAdapter.getCurrentSelectInfo() != null
                && ICoreManagerBase.getCore(ITalentScoutCore.class).isTalentScoutChannel()) {
            return mPersonListAdapter.getCurrentSelectInfo().uid;
        } else {
            return 0;
        }
    }

    /**
     * 通知
     *
     * @param giftItem
     */
    @Override
    protected void onGiftSelectedNotify(GiftConfigItemBase giftItem) {
        // A free gift locks the recipient to the scout in the same way as the bag tab; any other
        // gift restores the user's choice.
        if (!ICoreManagerBase.getCore(ITalentScoutCore.class).isTalentScoutChannel()) {
            return;
        }
        if (giftItem instanceof GiftConfigParser.FreeGiftConfigItem) {
            disablePersonChoose();
        } else {
            enablePersonChoose();
        }
    }

    /**
     * Holds the recipients and the selected index, and keeps each PersonInfo.isSelected flag
     * matching that index so getView can highlight the right row.
     */
    public class PersonChooseAdpter extends BaseAdapter {

        public List<PersonInfo> infoList = new ArrayList<>();
        private int mCurrentSelectPos;

        @Override
        public int getCount() {
            return infoList.size();
        }

        @Override
        public PersonInfo getItem(int position) {
            // Positions at or past the end return null, which lets selectPos and
            // getCurrentSelectInfo work on an empty list.
            if (infoList.size() > position) {
                return infoList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        public int getCurrentSelectPos() {
            return mCurrentSelectPos;
        }

        public void selectPos(int pos) {
            // The early return matters: without it, choosing the current index would set its flag
            // and then clear it again.
            if (pos == mCurrentSelectPos) {
                return;
            }
            if (getItem(pos) != null) {
                getItem(pos).isSelected = true;

            }
            if (getItem(mCurrentSelectPos) != null) {
                getItem(mCurrentSelectPos).isSelected = false;
            }
            mCurrentSelectPos = pos;
        }

        public PersonInfo getCurrentSelectInfo() {
            return getItem(mCurrentSelectPos);
        }


        public void setData(List<PersonInfo> data) {
            infoList.clear();
            infoList.addAll(data);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView personName;
            if (convertView == null) {
                // The name TextView is stored as the row's tag so recycled rows skip findViewById.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.talent_scout_person_list_item, parent, false);
                personName = (TextView) convertView.findViewById(R.id.talent_person_name);
                convertView.setTag(personName);
            } else {
                personName = (TextView) convertView.getTag();
            }
            PersonInfo personInfo = infoList.get(position);
            personName.setText(personInfo.name);
            // The selected recipient gets the gold background; every other row gets the plain
            // colour.
            if (personInfo.isSelected) {
                convertView.setBackgroundResource(R.color.common_new_gold_color);
            } else {
                convertView.setBackgroundResource(R.color.common_color_11);
            }

            return convertView;
        }
    }

    private static class PersonInfo {
        public String name;
        public boolean isSelected;
        /**
         * sid and ssid are filled from the scout state's top and sub ids, and only the
         * five-argument constructor sets them here.
         */
        public long sid; // top id
        public long ssid;// sub id
        public long uid;// 接收人id

        private PersonInfo() {
        }

        private PersonInfo(String name, boolean isSelected) {
            this.name = name;
            this.isSelected = isSelected;
        }

        private PersonInfo(String name, boolean isSelected, long uid) {
            this.name = name;
            this.isSelected = isSelected;
            this.uid = uid;
        }

        private PersonInfo(String name, boolean isSelected, long sid, long ssid, long uid) {
            this.name = name;
            this.isSelected = isSelected;
            this.ssid = ssid;
            this.sid = sid;
            this.uid = uid;
        }
    }


    @Override
    protected Map<String, String> getExtendInfo() {
        // An anchor channel sends only the style tag. A talent-scout channel with a selection also
        // sends the style tag, and the recipient fields when needed. Every other case returns an
        // empty map.
        if (ICoreManagerBase.getCore(ITalentScoutCore.class).isTalentScoutAnchorChannel()) {
            Map<String, String> extendInfo = new HashMap<>();
            extendInfo.put("client_show_style_tag", "1");//客户端展示效果的字段
            return extendInfo;
        } else if (mPersonListAdapter != null
                && mPersonListAdapter.getCurrentSelectInfo() != null
                && ICoreManagerBase.getCore(ITalentScoutCore.class).isTalentScoutChannel()
                && ICoreManagerBase.getCore(ITalentScoutCore.class).getCurrentTalentScoutState() != null) {
            Map<String, String> extendInfo = new HashMap<>();
            extendInfo.put("client_show_style_tag", "1");
            //指定的不是主播
            if (getSendToUid() != ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()) {
                extendInfo.put("prop_recipient_sign", ICoreManagerBase.getCore(ITalentScoutCore.class).getCurrentTalentScoutState().signature);
                extendInfo.put("prop_recipient_topcid", String.valueOf(mPersonListAdapter.getCurrentSelectInfo().sid));
                extendInfo.put("prop_recipient_subcid", String.valueOf(mPersonListAdapter.getCurrentSelectInfo().ssid));
                extendInfo.put("7", "true");
            }
            return extendInfo;
        }
        return new HashMap<>();
    }
}
