/*
 * Turns the gift panel into a two-anchor recipient picker while NewPkActivitiesGiftDataCore
 * reports any status other than STATUS_NONE. In that mode it hides the base tab and balance views
 * and adds a sub-bar with gift/bag tabs, balance and recharge. It also adds a recipient button to
 * both the portrait bottom bar and the landscape right column. The core's left and right anchor
 * info becomes PersonInfo rows held by PersonChooseAdapter and shown in a PopupWindow.
 * mCurrentPersonChoose is the shared state read by sendGift, getSendToUid, getExtendInfo and both
 * buttons. Delayed main-thread Observables apply an optional pull-up event and auto-open the
 * picker; onDestroyView disposes them and unbinds bus events.
 */
package com.yy.mobile.ui.gift;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGift_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity;
import com.yy.live.module.giftmodule.event.NewPkCurrentPersonChooseChangeEvent;
import com.yy.live.module.giftmodule.event.NewPkShowGiftEvent;
import com.yy.mobile.RxBus;
import com.yy.mobile.base.utils.DensityUtils;
import com.yy.mobile.memoryrecycle.views.YYLinearLayout;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.DensityUtil;
import com.yy.mobile.ui.widget.AdvancedRadioGroup;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.newpk.NewPkActivitiesGiftDataCore;
import com.yymobile.core.pay.MoneyBalance;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Desc :  星探连麦模式使用的 giftcomponent
 */
public class NewPkGiftComponent extends GiftComponent {

    private static final String TAG = "NewPkGiftComponent";

    private AdvancedRadioGroup mTalentScoutGiftTabLayout;// com.yy.mobile.ui.widget.AdvancedRadioGroup
    private RadioButton mTalentScoutTabGift;
    /**
     * Balance label in the sub-bar; it stays null until initNewPkView runs, and
     * onQueryMoneyBalance writes to it only when set.
     */
    private TextView mTalentScoutYCurrency;
    private TextView mTalentScoutRecharge;

    private LinearLayout mGiftRightControllLandLayout;
    private LinearLayout mLandRightView;
    private View llAmountFull;
    /**
     * Pattern "#,###.#" groups thousands and keeps at most one decimal digit, so 12345.67 is shown
     * as "12,345.7" and 0 as "0".
     */
    private DecimalFormat mMoneyFormat;
    private View mGiftDivLine;

    /**
     * Inflated in initNewPkView and placed 40dp high above rl_gift_list; in landscape
     * onOrientationChanged also moves mStarTaskRoot into it.
     */
    private RelativeLayout talentScoutSubBarView;


    /**
     * One selectable recipient. uid is copied from info.aid at construction, and equality and
     * hashing use only uid, so two entries for the same anchor count as equal even if nick or icon
     * differ. equalsData depends on this.
     */
    private static class PersonInfo{
        @NonNull
        public Activity.AnchorPickInfo  info;
        public @DrawableRes int iconRes;
        public long uid;
        private PersonInfo(@NonNull Activity.AnchorPickInfo info, @DrawableRes int iconRes) {
            this.info = info;
            this.iconRes = iconRes;
            this.uid = info.aid;
        }
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PersonInfo that = (PersonInfo) o;

            return uid == that.uid;
        }
        @Override
        public int hashCode() {
            // Folds the 64-bit uid into 32 bits by XOR of its high and low halves, consistent with
            // equals comparing uid alone.
            return (int) (uid ^ (uid >>> 32));
        }
    }
    /**
     * Null means no recipient is chosen: sendGift shows a tip instead of sending and getSendToUid
     * returns 0. Assign it only through setCurrentPersonChoose so the change event is posted.
     */
    private PersonInfo mCurrentPersonChoose;
    /**
     * 选择支持哪个人
     */
    public class PersonChooseAdapter extends BaseAdapter{
        /**
         * Replaced as a whole by setData; the order is left anchor first, then right anchor, as
         * built in updatePopupPersonListData.
         */
        public List<PersonInfo>  infoList = new ArrayList<>();
        @Override
        public int getCount() {
            return infoList.size();
        }
        @Override
        public PersonInfo getItem(int position) {
            // Positions past the end return null instead of throwing.
            if(infoList.size() > position){
                return infoList.get(position);
            }
            return null;
        }
        /**
         * Linear scan that returns the first entry with this uid, or null when neither current
         * anchor matches. For example, a pull-up event for an anchor that has already left the
         * link clears the selection.
         */
        public PersonInfo getItemByUid(long uid){
            for (NewPkGiftComponent.PersonInfo personInfo : infoList) {
                if(personInfo.uid == uid){
                    return  personInfo;
                }
            }
            return null;
        }
        @Override
        public long getItemId(int position) {
            // Always 0; the item click handler works by position, never by id.
            return 0;
        }
        public void setData(List<PersonInfo>  data){
            infoList.clear();
            infoList.addAll(data);
            notifyDataSetChanged();
        }
        /**
         * Order-sensitive comparison by uid only. [A,B] against [B,A] is false, so a swap of sides
         * still resets the selection in updatePopupPersonListData.
         */
        boolean equalsData( @NonNull List<PersonInfo>  data){
            if(infoList.size() != data.size()){
                return false;
            }
            for(int i=0; i < infoList.size(); i++){
                if(!infoList.get(i).equals(data.get(i))){
                    return false;
                }
            }
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PersonInfo info = infoList.get(position);
            if(convertView == null){
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.new_pk_person_list_item, parent, false);
            }
            TextView textPrefix = (TextView)convertView.findViewById(R.id.new_pk_support_text);
            ImageView colorIcon = (ImageView)convertView.findViewById(R.id.new_pk_color_icon);
            TextView personName = (TextView)convertView.findViewById(R.id.new_pk_person_name);

            // Same prefix rule as renderPersonChooseButton: "支持" plus the side-colored icon when
            // the core says the dot shows for this uid, otherwise "送给" with no icon. Both branches
            // reset text and image so a recycled row never keeps a stale icon.
            final  boolean  isNeedDot = NewPkActivitiesGiftDataCore.Companion.getInstance().isDotShow(info.uid);
            if(isNeedDot){
                textPrefix.setText("支持");
                colorIcon.setImageResource(info.iconRes);
            }
            else{
                textPrefix.setText("送给");
                colorIcon.setImageBitmap(null);
            }
            personName.setText(info.info.nick);
            return convertView;
        }
    }
    private TextView mPersonListPopupTitleTextView;
    private ChoosePersonButtonBox mPersonChoose;
    private ChoosePersonButtonBox mPersonChooseLand;

    /**
     * Builds a horizontal row of prefix text, icon and nickname in code. Two instances exist:
     * mPersonChoose for portrait and mPersonChooseLand for landscape. The constructor calls
     * getContext and getResources, so it can only run while the fragment is attached.
     */
    private class ChoosePersonButtonBox{
        LinearLayout chooseLayout;

        TextView supportTextView;
        ImageView circleImageView;
        TextView nickNameTextView;

        private ChoosePersonButtonBox(){
            chooseLayout = new YYLinearLayout(getContext());
            chooseLayout.setGravity(Gravity.CENTER);
            chooseLayout.setOrientation(LinearLayout.HORIZONTAL);
            chooseLayout.setBackgroundResource(R.drawable.bg_choose_person_selector);

            supportTextView = new YYTextView(getContext());
            supportTextView.setMaxLines(1);
            supportTextView.setGravity(Gravity.CENTER);
            supportTextView.setTextSize(13.f);
            supportTextView.setTextColor(getResources().getColor(R.color.live_common_color_1));
            chooseLayout.addView(supportTextView);

            circleImageView = new ImageView(getContext());
            chooseLayout.addView(circleImageView);

            nickNameTextView = new YYTextView(getContext());
            nickNameTextView.setMaxLines(1);
            nickNameTextView.setGravity(Gravity.CENTER);
            nickNameTextView.setTextSize(13.f);
            nickNameTextView.setEllipsize(TextUtils.TruncateAt.END);
            nickNameTextView.setTextColor(getResources().getColor(R.color.live_common_color_1));
            // Placeholder until renderPersonChooseButton writes the real tip or nickname.
            nickNameTextView.setText("请选择赠送对象");
            chooseLayout.addView(nickNameTextView);
        }

    }
    private PopupWindow  mPersonListPopupView;
    private PersonChooseAdapter  mPersonListAdapter;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The base class builds its views first; the new-pk setup then rearranges them. The
        // pull-up event runs at 300 ms and the auto-popup check at 500 ms. If the event preselects
        // an anchor, the popup's filter then sees a choice and stays closed.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(isNewPkNow()){
            initNewPkView();
            initData();
            renderWhenVisible();
            executePullUpEvent(300);
            showPopupPersonListIfUnselected(500);
        }
        // Created on every onCreateView, whether or not the new-pk mode is active.
        mMoneyFormat = new DecimalFormat("#,###.#");
        MLog.info(TAG,"onCreateView");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once, bound each time the view is created, and paired with
        // unBindEvent in onDestroyView.
        if (mNewPkGiftComponentSniperEventBinder == null) {
            mNewPkGiftComponentSniperEventBinder = new NewPkGiftComponent$$EventBinder();
        }
        mNewPkGiftComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view,savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending delayed tasks so they cannot touch views or the adapter after the
        // view is gone.
        if (mExecutePullUpEventDisposable != null && !mExecutePullUpEventDisposable.isDisposed()) {
            mExecutePullUpEventDisposable.dispose();
        }
        if (mShowPopupPersonListDisposable != null && !mShowPopupPersonListDisposable.isDisposed()) {
            mShowPopupPersonListDisposable.dispose();
        }
        // Dismissing here keeps a showing popup from outliving the view it was attached to.
        if (mPersonListPopupView != null && mPersonListPopupView.isShowing()) {
            mPersonListPopupView.dismiss();
        }

        if (mNewPkGiftComponentSniperEventBinder != null) {
            mNewPkGiftComponentSniperEventBinder.unBindEvent();
        }
    }

    private Disposable mShowPopupPersonListDisposable;
    /**
     * Any earlier pending check is cancelled first, so repeated calls leave at most one pending.
     * If someone is already chosen it returns at once. Otherwise, after the delay on the main
     * thread, it refreshes data and button, and opens the popup only if still nobody is chosen.
     * The popup is anchored to the landscape or portrait button according to isLandScapeMode.
     */
    private  void showPopupPersonListIfUnselected( long delayMiles){
        if(mShowPopupPersonListDisposable != null && !mShowPopupPersonListDisposable.isDisposed()){
            mShowPopupPersonListDisposable.dispose();
        }
        if(mCurrentPersonChoose != null){
            return;
        }
        mShowPopupPersonListDisposable =
                Observable.just(0)
                        .delay(delayMiles, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(new Predicate<Integer>() {
                            @Override
                            public boolean test(Integer value) {
                                updatePopupPersonListData();
                                renderPersonChooseButton();
                                // The refresh can itself make a choice. For example, with only the
                                // left anchor's aid above 0 the list has one entry, which is
                                // auto-selected, so the filter returns false and no popup appears.
                                return mCurrentPersonChoose == null;
                            }
                        })
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer value) {
                                showPopupPersonList(isLandScapeMode() ? mPersonChooseLand.chooseLayout : mPersonChoose.chooseLayout);
                            }
                        });

    }

    private void initData() {
        queryMoneyBalance();
    }

    /**
     * Rebuilds the list before redrawing because the rebuild may change mCurrentPersonChoose.
     */
    private void renderWhenVisible(){
        updatePopupPersonListData();
        renderPersonChooseButton();
    }

    @Override
    public void onQueryMoneyBalance(int requestId, MoneyBalance moneyBalance) {
        if (!isNewPkNow()){
            return;
        }
        // The raw amount is divided by 1000 for display: an amount of 1234500 becomes 1234.5 and
        // is shown as "1,234.5".
        double yCurrencyNum = moneyBalance.amount / 1000d;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "money balance=" + yCurrencyNum);
        }

        if (mTalentScoutYCurrency != null) {
            mTalentScoutYCurrency.setText(mMoneyFormat.format(yCurrencyNum));
        }
    }


    /**
     * Hides the base tab and balance views and adds the portrait button to mBottomView, but only
     * when that view is a ViewGroup. Inflates the sub-bar, resizes the landscape column to 200dp
     * and inserts the landscape button at its top. Sizes the amount field, adds a shadow, wires
     * listeners and selects the gift tab. Finally it creates the adapter and popup, which later
     * refresh calls need.
     */
    private void initNewPkView() {
        //隐藏之前的
        giftTabLayout.setVisibility(View.GONE);
        tvBalance.setVisibility(View.GONE);

        giftTabLayoutLand.setVisibility(View.GONE);
        tvBalanceLand.setVisibility(View.GONE);
        mTvRechargeFull.setVisibility(View.GONE);//在全屏模式下显示充值引导

        mFullScreenSendView.setVisibility(View.GONE);

        if(mBottomView instanceof  ViewGroup){
            mPersonChoose = createChoosePersonButton(false,0,0);
            ((ViewGroup)mBottomView).addView(mPersonChoose.chooseLayout);
        }


        // new_pk_subbar_layout.xml inflate 这个布局
        talentScoutSubBarView =
                (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.new_pk_subbar_layout, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 40));
        lp.addRule(RelativeLayout.ABOVE, R.id.rl_gift_list);
        talentScoutSubBarView.setLayoutParams(lp);

        if(mRootView != null){
            mRootView.addView(talentScoutSubBarView);
        }
        // 把星探正式出来，放到星探模式副工具条(new Pk SubBar Layout)的上面
        if (mStarTaskRoot.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) mStarTaskRoot.getLayoutParams();
            lp2.addRule(RelativeLayout.ABOVE, R.id.talent_scout_layout);
        }

        // 星探礼物全屏相关
        mGiftRightControllLandLayout = (LinearLayout) mRootView.findViewById(R.id.gift_right_controll_land_layout);

        mLandRightView = (LinearLayout) mRootView.findViewById(R.id.ll_amount_send_layout_full_screen);
        llAmountFull = mRootView.findViewById(R.id.ll_amount_full);
        mLandRightView.setBackgroundColor(getResources().getColor(R.color.color_white));

        //在全屏模式下，调整礼物显示区域宽度
        final int w = DensityUtil.dip2px(getContext(), 200f);
        // w is reused below to derive the amount field's width, so both must change together.
        mGiftRightControllLandLayout.getLayoutParams().width = w;

        //修改全屏按钮高度,以及"数量输入栏"的宽度
        int h = DensityUtil.dip2px(getContext(), 34f);
        // The landscape button fills the column width at h = 34dp. Index 0 places it first in the
        // column, above the amount row.
        mPersonChooseLand = createChoosePersonButton(true,0,h);
        mGiftRightControllLandLayout.addView(mPersonChooseLand.chooseLayout, 0);

        // 因为有父控件设置了model部分的wrap_content
        // 但是数学上可以计算出来
        mFullScreenAmountTv.getLayoutParams().width =
                w - DensityUtil.dip2px(getContext(), 20) - mRootView.findViewById(R.id.tv_send_gift_full_screen).getLayoutParams().width;

        // The send button and the amount field both get height h so the row lines up with the 34dp
        // recipient button.
        mRootView.findViewById(R.id.tv_send_gift_full_screen).getLayoutParams().height = h;
        mFullScreenAmountTv.getLayoutParams().height = h;

        //阴影
        View touYin = new View(getContext());
        touYin.setBackgroundResource(R.drawable.windows_shadow);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                DensityUtil.dip2px(getContext(), 2f),
                getResources().getDimensionPixelSize(R.dimen.gift_grid_item_height)
        );
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.ll_amount_send_layout_full_screen);
        touYin.setLayoutParams(layoutParams);
        if (mGiftPageView instanceof ViewGroup){
            ((ViewGroup) mGiftPageView).addView(touYin);
        }



        // 以上是全屏相关的
        mTalentScoutGiftTabLayout =
                (AdvancedRadioGroup) talentScoutSubBarView.findViewById(R.id.talent_scout_gift_tab_layout);
        mTalentScoutTabGift = (RadioButton) talentScoutSubBarView.findViewById(R.id.talent_scout_tab_gift);
        mTalentScoutYCurrency = (TextView) talentScoutSubBarView.findViewById(R.id.talent_scout_y_currency);
        mTalentScoutRecharge = (TextView) talentScoutSubBarView.findViewById(R.id.talent_scout_recharge);
        mGiftDivLine = mRootView.findViewById(R.id.gift_div_line);
        //全屏相关
        mGiftDivLine.setBackgroundResource(R.color.color_white);


        // Starts in portrait layout; onHiddenChanged and onOrientationChanged switch the landscape
        // button on when full screen.
        mPersonChooseLand.chooseLayout.setVisibility(View.GONE);
        mPersonChoose.chooseLayout.setVisibility(View.VISIBLE);
        mTalentScoutYCurrency.setOnClickListener(moneyBalanceClick);
        mTalentScoutGiftTabLayout.setOnCheckedChangeListener(onTalentScoutCheckedChangeListener);
        mTalentScoutRecharge.setOnClickListener(mRechargeClick);
        mPersonChoose.chooseLayout.setOnClickListener(personChooseClickListener);
        mPersonChooseLand.chooseLayout.setOnClickListener(personChooseClickListener);

        //默认选中礼物tab
        if (!mIsFullScreen) {
            tabGift.setChecked(true);
            mTalentScoutTabGift.setChecked(true);
            isTabGift = true;
        } else {
            tabGiftLand.setChecked(true);
            isTabGift = true;
        }

        // Must run before any updatePopupPersonListData call, which returns early while
        // mPersonListAdapter is null.
        renderPopupPersonList();

    }

    @NonNull
    private ChoosePersonButtonBox createChoosePersonButton(boolean isLand,int w, int h) {
        final ChoosePersonButtonBox  buttonBox = new ChoosePersonButtonBox();
        if(isLand){
            LinearLayout.LayoutParams  lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
            lp.topMargin = DensityUtil.dip2px(getContext(), 8);
            lp.leftMargin = lp.rightMargin = DensityUtil.dip2px(getContext(), 10);
            buttonBox.chooseLayout.setLayoutParams(lp);
        }
        else{
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = DensityUtil.dip2px(getContext(), 10);
            lp.rightMargin = 2 * lp.leftMargin;
            lp.addRule(RelativeLayout.LEFT_OF, R.id.ll_amount);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            buttonBox.chooseLayout.setLayoutParams(lp);
        }
        return  buttonBox;
    }
    /**
     * Both buttons are switched together so portrait and landscape stay in step.
     */
    private void disablePersonChoose(){
        mPersonChoose.chooseLayout.setEnabled(false);
        mPersonChooseLand.chooseLayout.setEnabled(false);
    }
    private void enablePersonChoose(){
        mPersonChoose.chooseLayout.setEnabled(true);
        mPersonChooseLand.chooseLayout.setEnabled(true);
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isNewPkNow()) {
            return;
        }
        if (!hidden) {
            //还没有view
            if (mPersonChoose == null) {
                initNewPkView();
                initData();
            }
            renderWhenVisible();
            executePullUpEvent(300);
            showPopupPersonListIfUnselected(500);

            //竖屏 和 全屏

          if (mIsFullScreen) {
            mPersonChooseLand.chooseLayout.setVisibility(View.VISIBLE);
            giftTabLayoutLand.setVisibility(View.GONE);
            tvBalanceLand.setVisibility(View.GONE);
            mTvRechargeFull.setVisibility(View.GONE);
        } else {
            mPersonChooseLand.chooseLayout.setVisibility(View.GONE);
            giftTabLayout.setVisibility(View.GONE);
            tvBalance.setVisibility(View.GONE);
        }
        } else if (mTalentScoutTabGift != null) {
            mTalentScoutTabGift.setChecked(true);
        }
    }


    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        // A null mPersonChoose means initNewPkView has not run, so none of the views moved below
        // exist yet.
        if (!isNewPkNow() || mPersonChoose == null) {
            return;
        }
        // Landscape moves the tab group from the sub-bar to the top of mLandRightView as a
        // vertical 60×100dp block. It moves the star task from the root into the sub-bar, filling
        // it left of the balance with a 20dp right margin. Portrait reverses both moves.
        if (isLandscape) {
            mPersonChooseLand.chooseLayout.setVisibility(View.VISIBLE);
            giftTabLayoutLand.setVisibility(View.GONE);
            tvBalanceLand.setVisibility(View.GONE);
            mTvRechargeFull.setVisibility(View.GONE);

            // A view can have only one parent, so each view is removed from its current container
            // before addView; skipping this throws IllegalStateException.
            talentScoutSubBarView.removeView(mTalentScoutGiftTabLayout);

            mTalentScoutGiftTabLayout.setOrientation(RadioGroup.VERTICAL);

            LinearLayout.LayoutParams giftLayoutParams =
                    new LinearLayout.LayoutParams(DensityUtils.dp2px(60), DensityUtils.dp2px(100));

            mTalentScoutGiftTabLayout.setLayoutParams(giftLayoutParams);
            mLandRightView.addView(mTalentScoutGiftTabLayout, 0);


            mRootView.removeView(mStarTaskRoot);
            RelativeLayout.LayoutParams starTaskLayoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            starTaskLayoutParams.setMargins(0, 0, DensityUtils.dp2px(20), 0);
            starTaskLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.talent_scout_y_currency);
            mStarTaskRoot.setLayoutParams(starTaskLayoutParams);
            talentScoutSubBarView.addView(mStarTaskRoot, 0);

            talentScoutSubBarView.setBackgroundColor(getResources().getColor(R.color.bg_preview_shrink));
        } else {
            mPersonChooseLand.chooseLayout.setVisibility(View.GONE);
            giftTabLayout.setVisibility(View.GONE);
            tvBalance.setVisibility(View.GONE);

            ((ViewGroup) mTalentScoutGiftTabLayout.getParent()).removeView(mTalentScoutGiftTabLayout);

            mTalentScoutGiftTabLayout.setOrientation(RadioGroup.HORIZONTAL);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    DensityUtils.dp2px(120), RelativeLayout.LayoutParams.MATCH_PARENT);
            mTalentScoutGiftTabLayout.setLayoutParams(lp);
            talentScoutSubBarView.addView(mTalentScoutGiftTabLayout, 0);

            ((ViewGroup) mStarTaskRoot.getParent()).removeView(mStarTaskRoot);
            RelativeLayout.LayoutParams starTaskLayoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            DensityUtils.dp2px(44));
            starTaskLayoutParams.addRule(RelativeLayout.ABOVE, R.id.talent_scout_layout);
            mStarTaskRoot.setLayoutParams(starTaskLayoutParams);
            mRootView.addView(mStarTaskRoot);

            talentScoutSubBarView.setBackgroundColor(getResources().getColor(R.color.color_bg_lock_gray));
        }

    }

    /**
     * 是否可以发AR的时机
     */
    @Override
    protected boolean isCanSendArGift() {
        // AR gifts are always refused in this mode, with a toast.
        toast("抱歉,星探连麦时无法赠送AR礼物～");
        return false;
    }

    /**
     * 切换礼物/背包tab，isCheck为true时切到背包
     *
     * @param isCheck
     */
    private void onTalentScoutGiftBagTabChanged(boolean isCheck) {
        // The bag tab disables paging on the gift pager, loads the bag, shows its tip and takes
        // the amount state from mPackageSelectedGiftItem, then queries free gifts. The gift tab
        // reverses this and takes the amount state from the pager's selected item.
        if (isCheck) {
            mGiftViewPager.setPagingEnabled(false);
            loadGiftBagTab();
            toggoleGfitBagTabTip(true);
            // 更新按钮状态
            setAmountButtonStatus(mPackageSelectedGiftItem);
            //当切换到背包的时候主动查询下背包状态
            IGiftCore iGiftCore = ICoreManagerBase.getCore(IGiftCore.class);
            iGiftCore.queryFreeGift();
        } else {
            mGiftViewPager.setPagingEnabled(true);
            hideGiftBagTab();
            toggoleGfitBagTabTip(false);
            // 更新按钮状态
            setAmountButtonStatus(mGiftItemPagerAdapter.getSelectedItem());
        }
    }



    private AdvancedRadioGroup.OnCheckedChangeListener onTalentScoutCheckedChangeListener = new AdvancedRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(AdvancedRadioGroup group, int checkedId) {
            // Ids other than the gift and bag tabs leave isTabGift and the panels unchanged.
            if (checkedId == R.id.talent_scout_tab_gift) {
                isTabGift = true;
                onTalentScoutGiftBagTabChanged(false);
            } else if (checkedId == R.id.talent_scout_tab_bag) {
                isTabGift = false;
                onTalentScoutGiftBagTabChanged(true);
            }
        }
    };

    /**
     * 未选择赠送对象时提示，否则发送礼物
     */
    @Override
    protected void sendGift() {
        // Without a chosen recipient nothing is sent; the toast shows the core's mAnchorTips, or
        // the default text when that is empty.
        if(mCurrentPersonChoose == null){
            final  String  tips = NewPkActivitiesGiftDataCore.Companion.getInstance().getMAnchorTips();
            Toast.makeText(getActivity().getApplicationContext(),TextUtils.isEmpty(tips) ? "请选择赠送对象" : tips, 0).show();
        }
        else{
            super.sendGift();
        }
    }


    /**
     * 更新弹出框的内容
     */
    private void updatePopupPersonListData() {
        // Does nothing until renderPopupPersonList has created the adapter.
        if(mPersonListAdapter == null) {
            return;
        }

        List<PersonInfo>  persons = new ArrayList<>();
        Activity.AnchorPickInfo info = NewPkActivitiesGiftDataCore.Companion.getInstance().getMLeftInfo();

        // Only anchors with aid above 0 are listed. The left icon is blue when the core's type
        // equals DRAFT_PK and red otherwise; the right icon is always blue.
        if(info != null && info.aid > 0){
            final  boolean  isGiftShow =
                    NewPkActivitiesGiftDataCore.Companion.getInstance().getType() ==
                            NewPkActivitiesGiftDataCore.Companion.getInstance().getDRAFT_PK();
            persons.add(new PersonInfo(info,isGiftShow ? R.drawable.new_pk_support_blue : R.drawable.new_pk_support_red));
        }
        info = NewPkActivitiesGiftDataCore.Companion.getInstance().getMRightInfo();
        if(info != null && info.aid > 0){
            persons.add(new PersonInfo(info,R.drawable.new_pk_support_blue));
        }
        // Selection resets only when the uid list changed. One entry is auto-chosen; two or none
        // clear the choice. For example, left 5 alone gives [5] and selects 5; if right 9 then
        // joins, [5,9] differs, the choice is cleared and the user must pick.
        if(!mPersonListAdapter.equalsData(persons)){
            setCurrentPersonChoose(persons.size() == 1 ? persons.get(0) : null);
            mPersonListAdapter.setData(persons);
        }

    }
    private void renderPopupPersonList() {

        // Built lazily and only once; later calls reuse the adapter and popup.
        if (mPersonListAdapter == null) {
            mPersonListAdapter = new PersonChooseAdapter();
        }
        if (mPersonListPopupView == null) {
            final ViewGroup popupRootView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.new_pk_amount_list, null);
            mPersonListPopupTitleTextView = (TextView) popupRootView.findViewById(R.id.popup_title_tips);
            ListView personListView = (ListView) popupRootView.findViewById(R.id.lv_amount);
            personListView.setAdapter(mPersonListAdapter);
            personListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //隐藏popupwindow
                    if (mPersonListPopupView != null && mPersonListPopupView.isShowing()) {
                        mPersonListPopupView.dismiss();
                    }
                    // Selecting a row posts the change event through setCurrentPersonChoose and
                    // updates both buttons.
                    setCurrentPersonChoose(mPersonListAdapter.getItem(position));
                    renderPersonChooseButton();

                }
            });

            mPersonListPopupView = new PopupWindow(getActivity());
            mPersonListPopupView.setContentView(popupRootView);
            // A non-null background together with outside-touchable lets a tap outside the popup
            // dismiss it; focusable lets it take key events such as back.
            mPersonListPopupView.setBackgroundDrawable(new BitmapDrawable());
            mPersonListPopupView.setOutsideTouchable(true);
            mPersonListPopupView.setFocusable(true);
            mPersonListPopupView.setWidth(getActivity().getResources().getDimensionPixelSize(R.dimen.newpk_gift_amount_list_width));
            mPersonListPopupView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPersonListPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }
    private void showPopupPersonList(View anchorView) {
        // Returns when the fragment is not visible, so a delayed call arriving after hide does
        // nothing.
        if(!isVisible()){
            return;
        }
        updatePopupPersonListData();
        renderPersonChooseButton();
        // With zero or one recipient there is nothing to choose; a single one was already
        // auto-selected by the refresh above.
        if (mPersonListAdapter.getCount() <= 1) {
            // 可选对象不超过一个时不弹出
            return;
        }
        mPersonListAdapter.notifyDataSetChanged();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        // Centers the popup over the anchor: anchor at screen x 100 with width 300 and popup width
        // 200 gives 100 + 150 − 100 = 150.
        int x = location[0] + anchorView.getWidth() / 2 - mPersonListPopupView.getWidth() / 2;
        int y = 0;
        if (mIsFullScreen) {
            y = mLandRightView.getHeight();
        } else {
            // With BOTTOM gravity, y is measured up from the screen bottom, so the popup sits just
            // above the bottom bar or the landscape right view.
            y = mBottomView.getHeight();
        }
        mPersonListPopupView.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, x, y);

        String  tips = NewPkActivitiesGiftDataCore.Companion.getInstance().getMAnchorDsc();
        if(TextUtils.isEmpty(tips)){
            tips = "请选择赠送对象";
        }

        // The title uses the core's mAnchorDsc, or the default prompt when that is empty.
        mPersonListPopupTitleTextView.setText(tips);
    }



    /**
     * The null branch writes to both boxes without checks, so it needs initNewPkView to have run
     * first. With a choice, both buttons use the same prefix and icon rule as the list rows and
     * show the nickname.
     */
    private void renderPersonChooseButton(){
        final  PersonInfo  personInfo = mCurrentPersonChoose;
        if(personInfo == null){
            String  tips = NewPkActivitiesGiftDataCore.Companion.getInstance().getMAnchorBtnTips();
            if(TextUtils.isEmpty(tips)){
                tips = "请选择赠送对象";
            }
            mPersonChoose.supportTextView.setText("");
            mPersonChoose.circleImageView.setImageBitmap(null);
            mPersonChoose.nickNameTextView.setText(tips);

            mPersonChooseLand.supportTextView.setText("");
            mPersonChooseLand.circleImageView.setImageBitmap(null);
            mPersonChooseLand.nickNameTextView.setText(tips);
            return;
        }
        final  boolean  isNeedDot = NewPkActivitiesGiftDataCore.Companion.getInstance().isDotShow(personInfo.uid);
        if(mPersonChoose != null){
            if(isNeedDot){
                mPersonChoose.supportTextView.setText("支持");
                mPersonChoose.circleImageView.setImageResource(personInfo.iconRes);
            }
            else{
                mPersonChoose.supportTextView.setText("送给");
                mPersonChoose.circleImageView.setImageBitmap(null);
            }
            mPersonChoose.nickNameTextView.setText(personInfo.info.nick);
        }
        if(mPersonChooseLand != null){
            if(isNeedDot){
                mPersonChooseLand.supportTextView.setText("支持");
                mPersonChooseLand.circleImageView.setImageResource(personInfo.iconRes);
            }
            else{
                mPersonChooseLand.supportTextView.setText("送给");
                mPersonChooseLand.circleImageView.setImageBitmap(null);
            }
            mPersonChooseLand.nickNameTextView.setText(personInfo.info.nick);
        }
    }

    private View.OnClickListener  personChooseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is anchored to whichever button was clicked, portrait or landscape.
            showPopupPersonList(v);
        }
    };


    @Override
    protected int[] createPopupWindownPos(View anchor, PopupWindow popupWindow) {
        // Returns null when the anchor is missing, outside new-pk mode, or when not full screen.
        if (anchor == null ) {
            return null;
        }
        if(!isNewPkNow()){
            return null;
        }
        //全屏模式下，变化数量
        if (mIsFullScreen && popupWindow!= null && llAmountFull != null) {

            int[] location = new int[2];

            anchor.getLocationOnScreen(location); //当前View在当前屏幕的绝对位置

            int[] pos = new int[2];
            // x centers the popup on the anchor; y is the full-screen amount bar height plus 2dp.
            pos[0] = location[0] + anchor.getWidth() / 2 - popupWindow.getWidth() / 2;
            pos[1] = llAmountFull.getHeight() + DensityUtil.dip2px(getContext(), 2);
            return pos;
        }
        return null;
    }

    @Override
    protected long getSendToUid() {
        // 0 when nobody is chosen or when the new-pk status has ended.
        if(mCurrentPersonChoose != null && isNewPkNow()){
            return mCurrentPersonChoose.uid;
        }
        return 0;
    }
    @Override
    protected Map<String, String> getExtendInfo() {
        // Always returns a map, empty unless a recipient is chosen. Entries are added only when
        // that recipient differs from the channel's current top mic id; the recipient's sign goes
        // with them.
        final Map<String, String> extendInfo = new HashMap<>();
        if(mCurrentPersonChoose != null){
            if(getSendToUid() != ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()){
                // 赠送对象不是当前首麦
                extendInfo.put("7", "true");
                extendInfo.put("prop_recipient_sign", mCurrentPersonChoose.info.sign);
            }
        }
        return extendInfo;
    }




    /**
     * 拉起礼物面板时携带的事件，用于预选赠送对象和礼物
     */
    private NewPkShowGiftEvent mPullUpEvent;

    /**
     * Stored until the next executePullUpEvent consumes it; onCreateView and onHiddenChanged
     * trigger that when the panel shows.
     */
    public void setPullUpEvent(NewPkShowGiftEvent event) {
        mPullUpEvent = event;
    }

    private Disposable mExecutePullUpEventDisposable;

    /**
     * After the delay on the main thread it refreshes the list and selects the event's anchor by
     * aid, which clears the choice when that aid is absent. When giftType is above 0 it forces a
     * page refresh, then selects that gift 100 ms later. Clearing mPullUpEvent at the end makes
     * each event apply once.
     */
    private void executePullUpEvent(long delayMiles) {
        if (mPullUpEvent == null) {
            return;
        }
        if (mExecutePullUpEventDisposable != null && !mExecutePullUpEventDisposable.isDisposed()) {
            mExecutePullUpEventDisposable.dispose();
        }
        mExecutePullUpEventDisposable =
                Observable.just(mPullUpEvent)
                        .delay(delayMiles, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<NewPkShowGiftEvent>() {
                            @Override
                            public void accept(final NewPkShowGiftEvent event) {
                                updatePopupPersonListData();

                                // The delayed body reads the field mPullUpEvent, not the emitted
                                // argument, and needs mPersonListAdapter created by initNewPkView.
                                setCurrentPersonChoose(mPersonListAdapter.getItemByUid(mPullUpEvent.getAnchor().aid));
                                renderPersonChooseButton();

                                final int giftType = (int) mPullUpEvent.getAnchor().giftType;
                                if (giftType > 0) {
                                    mGiftItemPagerAdapter.forceUpdateAllPage();
                                    mRootView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mGiftItemPagerAdapter.setSelectedGiftItemView(giftType);
                                            switchToSelectedItemPage(true);
                                        }
                                    }, 100);
                                }
                                mPullUpEvent = null;
                            }
                        });
    }

    /**
     * 判断当前活动状态是否为星探连麦
     */
    private boolean isNewPkNow() {
        // Any status other than STATUS_NONE counts as active; callbacks check it each time so the
        // component acts like the base panel otherwise.
        return NewPkActivitiesGiftDataCore.Companion.getInstance().getMStatus() != NewPkActivitiesGiftDataCore.Companion.getInstance().getSTATUS_NONE();
    }

    private EventBinder mNewPkGiftComponentSniperEventBinder;


    /**
     * Only a non-null choice posts NewPkCurrentPersonChooseChangeEvent, so clearing the choice is
     * silent. Choosing the same person again posts the event again.
     */
    private void setCurrentPersonChoose(PersonInfo info) {
        mCurrentPersonChoose = info;
        if(mCurrentPersonChoose == null){
            return;
        }
        RxBus.getDefault().post(new NewPkCurrentPersonChooseChangeEvent(mCurrentPersonChoose.uid));
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onSendPaidGift(IGiftClient_onSendPaidGift_EventArgs busEventArgs) {
        queryMoneyBalance();
    }
}
