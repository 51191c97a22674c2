/*
 * Shows the logged-in user's noble profile card: name, honour progress, points, expiry text, and a
 * paged strip of items with four items per page. Header values are read from the static
 * EntIdentity.currentNobleGrowthInfo. initNobleGrowthInfo redraws them on view creation, on login
 * and on a successful growth-card response. The strip is rebuilt from each flash-light response,
 * which is either cached on EntIdentity or requested through IEntIdentityCore. ItemAdapter builds
 * pages from mList, reusing views held in mRecycleBin, and registers each logo in mIvList. The
 * popup tip's touch interceptor walks mIvList to move the tip between items, and the tip closes
 * itself after one second. Bus events are bound in onViewCreated and unbound in onDestroyView.
 */
package com.yy.live.module.noble;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.liveapi.live.statistic.LiveStatistic;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNobelActFlastLightRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNobelGrowupCardRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNobleHonourChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onSetNobelActFlastLightRsp_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.profile.uicore.IProfileBasicCore;
import com.yy.mobile.ui.utils.ViewUtils;
import com.yy.mobile.ui.widget.AutoAdjustImageView;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.noble.EntIdentity;
import com.yymobile.core.noble.IEntIdentityCore;
import com.yymobile.core.noble.NobleProtocol;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NobleProfileComponet extends Component implements View.OnClickListener {

    private static final String TAG = "NobleProfileComponet";
    static final String KEY_PAGE_MARGIN = "key_page_margin";
    View mRoot;
    ViewPager mViewPager;
    ItemAdapter mAdapter;
    AutoAdjustImageView mIvIcon;
    RecycleImageView mIvMeta;
    TextView mTvDate;
    TextView mTvHonorRatio;
    Button mBtnXf;
    TextView mTvName;
    TextView mTvHonorLevel;
    ProgressBar mProgressBar;
    TextView mTvMoreProfile;
    LinearLayout mLayoutIndicate;
    /**
     * One map per strip item, in response order. The keys read here are state, type, id, level,
     * uri and endTime. The list's size alone decides the page count, at four items per page.
     */
    List<Map<String, String>> mList = new ArrayList<>();
    /**
     * Taken from the response's isOn field and true when that field is 0. When false, an item in
     * state "2" is drawn unselected, and tapping it sends a set request again.
     */
    boolean mIsOn = true;
    long mCurrentFlashId;
    PopupWindow mPopWindow;
    LinearLayout mContentView;
    /**
     * Weak references to every logo bound by instantiateItem, each tagged with its index into
     * mList. The popup touch interceptor scans this list to find which logo a touch lands on. It
     * is cleared together with mList on each response and pruned in destroyItem.
     */
    List<WeakReference<ImageView>> mIvList = new ArrayList<>();
    /**
     * Every page view inflated so far. instantiateItem takes the first one that has no parent, so
     * the bin grows only when every held view is attached at once.
     */
    List<View> mRecycleBin = new ArrayList<>();
    RecycleImageView mIvSuper;
    RecycleImageView mIconUpdate;
    View mLayoutExpire;
    TextView mTvPoint;
    /**
     * Side length in pixels of each page-indicator dot, read in initViews.
     */
    int dimen_2 = 0;
    int mPageMargin;
    /**
     * Left margin between indicator dots; the first dot gets none.
     */
    int mMarginLeft;
    /**
     * Sizes the pager so that four items fit across its width. It then removes itself, so the
     * computation runs on a single layout pass.
     */
    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int w = mViewPager.getWidth();
            int itemSize = getResources().getDimensionPixelOffset(R.dimen.noble_profile_item_size);
            // Splits the width left over by four items into three equal gaps. For example, w=1080
            // and itemSize=200 give (1080-800)/3 = 93.
            int itemMargin = (w - (itemSize * 4)) / 3;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("OnGlobalLayoutListener", "w=" + w + ",item-size=" + itemSize + ",margin=" + itemMargin);
            }
            // Continuing the example, pageMargin = 1080-200-93 = 787. A page margin of -787 places
            // adjacent pages 293 px apart (one item plus one gap) instead of a full width apart.
            int pageMargin = w - itemSize - itemMargin;
            mPageMargin = pageMargin;
            mViewPager.setPageMargin(-pageMargin);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Removing the listener here stops later layouts from shifting the margin again.
                // The API 16 branch is needed because the older method name is the only one
                // available below it.
                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                mViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    };

    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the indicator dot highlighted for the page the pager settles on.
            setIndicator(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    private IChannelLinkCore channelLinkCore;
    /**
     * Posted by showTips with a one-second delay. Because showTips removes any pending run first,
     * each new tip restarts the timer.
     */
    private Runnable tipTask = new Runnable() {
        @Override
        public void run() {
            if (mPopWindow != null && mPopWindow.isShowing()) {
                mPopWindow.dismiss();
            }
        }
    };

    /**
     * Touch interceptor of the popup. A touch on a logo other than the one the tip points at moves
     * the tip to that logo. A touch on the same logo is swallowed, so the popup stays open.
     */
    View.OnTouchListener mOutSideOntouch = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // The arrow is placed under the item the tip belongs to. A logo whose on-screen center
            // x equals the arrow's is therefore treated as the current item.
            Rect re = ViewUtils.locateView(mContentView.findViewById(R.id.iv_arrow));
            for (WeakReference<ImageView> ivr : mIvList) {
                // Index into mList stored by instantiateItem, or -1 when the reference is cleared.
                // In that case the check below skips the entry anyway.
                int index = ivr != null && ivr.get() != null ? (Integer) ivr.get().getTag(R.id.noble_flash_index) : -1;
                if (ivr != null) {
                    if (ivr.get() == null) {
                        continue;
                    }
                    Rect re2 = ViewUtils.locateView(ivr.get());
                    if (re2.contains((int) event.getRawX(), (int) event.getRawY())) {
                        if (re2.centerX() == re.centerX()) {
                            if (MLog.isLogLevelAboveDebug()) {
                                MLog.debug("ly", "hit item view self");
                            }
                            return true;
                        } else {
                            // The popup is dismissed before deciding whether to reopen it, so a
                            // touch on a locked or stale item leaves no tip showing.
                            mPopWindow.dismiss();
                            // Out-of-range indexes and items in state "0" consume the touch
                            // without reopening the tip or clicking.
                            if (mList == null || index > mList.size() - 1 || mList.get(index) == null
                                    || "0".equals(mList.get(index).get("state"))) {
                                return true;
                            } else {
                                ImageView iv = ivr.get();
                                if (iv == null) {
                                    return true;
                                }
                                // Reopens the tip over the touched logo, then runs the click
                                // listener set in initItemView. For states "1" and "2" that
                                // listener may send a set request and calls showTips again.
                                showTips(iv);
                                iv.performClick();
                            }
                        }
                        return true;
                    }
                }
            }
            // The touch is not on any registered logo. Returning false lets the popup handle it
            // itself, and with outside touches enabled that closes it.
            return false;
        }
    };

    private EventBinder mNobleProfileComponetSniperEventBinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.noble_profile_layout, container, false);
        channelLinkCore = ICoreManagerBase.getChannelLinkCore();
        // Views must be found and the adapter attached before initViews fills them, because both
        // of its data paths write straight into these views.
        initViews(savedInstanceState);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onCreateView");
        }
        return mRoot;
    }

    void initViews(Bundle savedInstanceState) {
        dimen_2 = getResources().getDimensionPixelOffset(R.dimen.noble_profile_xufei_margin_top2);
        mMarginLeft = getResources().getDimensionPixelOffset(R.dimen.noble_indicator_marging);

        mIvIcon = (AutoAdjustImageView) mRoot.findViewById(R.id.iv_icon);
        mIvIcon.setAdjustType(4);
        mIvIcon.setOnClickListener(this);
        mIvMeta = (RecycleImageView) mRoot.findViewById(R.id.iv_meta);
        mIvSuper = (RecycleImageView) mRoot.findViewById(R.id.iv_super);
        mIconUpdate = (RecycleImageView) mRoot.findViewById(R.id.icon_update);
        mLayoutExpire = mRoot.findViewById(R.id.layout_expire);
        mTvPoint = (TextView) mRoot.findViewById(R.id.tv_point);
        mTvHonorRatio = (TextView) mRoot.findViewById(R.id.tv_honor);
        mTvDate = (TextView) mRoot.findViewById(R.id.tv_data_info);
        mBtnXf = (Button) mRoot.findViewById(R.id.btn_xufei);
        mBtnXf.setOnClickListener(this);
        mTvName = (TextView) mRoot.findViewById(R.id.tv_name);
        mTvHonorLevel = (TextView) mRoot.findViewById(R.id.tv_jingqi);
        mProgressBar = (ProgressBar) mRoot.findViewById(R.id.progress);
        mTvMoreProfile = (TextView) mRoot.findViewById(R.id.tv_more_profile);
        mTvMoreProfile.setOnClickListener(this);
        mRoot.findViewById(R.id.progress_layout).setOnClickListener(this);
        mLayoutIndicate = (LinearLayout) mRoot.findViewById(R.id.layout_indicate);

        mViewPager = (ViewPager) mRoot.findViewById(R.id.viewpager);
        mAdapter = new ItemAdapter();

        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(mOnPageChangeListener);

        // Fills the header only if growth info is already cached; otherwise the growth-card or
        // login event fills it later.
        initNobleGrowthInfo();

        // A cached response is applied at once. Without one, a query is sent and the reply comes
        // back through the bus handler that calls the same overload.
        if (EntIdentity.pMobNobelActFlastLightRsp != null) {
            onNobelActFlastLightRsp(EntIdentity.pMobNobelActFlastLightRsp);
        } else {
            ICoreManagerBase.getCore(IEntIdentityCore.class).queryNobelActFlastLight(LoginUtil.getUid());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @BusEvent(sync = true)
    public void onLoginSucceed(IAuthClient_onLoginSucceed_EventArgs busEventArgs) {
        busEventArgs.getUid();
        // mRoot is null until onCreateView runs. The refresh is skipped then, because initViews
        // will read the same state when the view is built.
        if (mRoot != null) {
            initNobleGrowthInfo();
            ICoreManagerBase.getCore(IEntIdentityCore.class).queryNobelActFlastLight(LoginUtil.getUid());
        }
    }

    /**
     * Shows a small popup above v with v's image and an arrow pointing at v's center. The popup
     * instance is created once and reused, only its content view being swapped.
     */
    private void showTips(View v) {
        // A fresh content view is inflated on every call. The interceptor looks the arrow up in
        // mContentView, so it always sees the arrow of the tip that is currently shown.
        mContentView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.noble_select_flash_pop, null);

        int popW = getResources().getDimensionPixelOffset(R.dimen.noble_profile_pop_width);
        int popH = getResources().getDimensionPixelOffset(R.dimen.noble_profile_pop_height);
        // The first call builds the window with a non-null background and outside-touch handling,
        // which lets mOutSideOntouch see touches on other logos. Later calls only replace the
        // content.
        if (mPopWindow == null) {
            mPopWindow = new PopupWindow(mContentView, popW, popH);
            mPopWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopWindow.setOutsideTouchable(true);
            mPopWindow.setFocusable(true);
            mPopWindow.setTouchInterceptor(mOutSideOntouch);
        } else {
            mPopWindow.setContentView(mContentView);
        }
        Rect rect = ViewUtils.locateViewInWindow(v);
        // Centers the popup on the view. For example, a view centered at x=1000 with popW=300
        // gives dx=850.
        int dx = rect.centerX() - popW / 2;
        // Continuing the example on a 1080-px screen, 850+300 >= 1080, so dx becomes 780 and the
        // popup's right edge meets the screen edge.
        if (ResolutionUtils.getScreenWidth(getActivity()) <= (dx + popW)) {
            dx = ResolutionUtils.getScreenWidth(getActivity()) - popW;
        }
        RecycleImageView imageView = (RecycleImageView) mContentView.findViewById(R.id.iv_pop_icon);
        int placeHolderRes = "1".equals(EntIdentity.currentNobleGrowthInfo.sex) ? R.drawable.noble_flow_facecoder_boy : R.drawable.noble_flow_facecoder_girl;
        // The tag holds the item's uri, set in initItemView. Views without a tag keep the layout's
        // default image.
        if (v.getTag() != null) {
            ImageLoader.loadImage(imageView, v.getTag().toString(), placeHolderRes);
        }

        View arrow = mContentView.findViewById(R.id.iv_arrow);
        int arrowW = getResources().getDimensionPixelOffset(R.dimen.noble_profile_pop_arrow_width);
        int arrowH = getResources().getDimensionPixelOffset(R.dimen.noble_profile_pop_arrow_height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(arrowW, arrowH);
        // Offsets the arrow by the view's center relative to the popup's left edge, so it still
        // points at the view after the clamp. In the example the margin is 1000-780-arrowW/2.
        params.leftMargin = rect.centerX() - dx - (arrowW / 2);
        arrow.setLayoutParams(params);
        // The y position puts the popup's bottom edge on the view's top edge.
        mPopWindow.showAtLocation(v, Gravity.NO_GRAVITY, dx, rect.top - popH);
        // the tip closes itself after one second
        getHandler().removeCallbacks(tipTask);
        getHandler().postDelayed(tipTask, 1000);
    }

    /**
     * Scales the stored value by 0.1, switching to units of ten thousand above 10000. For example,
     * 250000 gives 25000.0, shown as "2.5万", while 50000 gives "5000.0". String.format uses the
     * default locale for the decimal mark.
     */
    private String getMathValue(long value) {
        double v = value * 0.1;
        if (v > 10000) {
            v = v / 10000;
            return String.format("%.1f", v) + "万";
        }
        return String.format("%.1f", v);
    }

    // truncates rather than rounds the value shown in units of ten thousand
    private String getCurValue(long value) {
        // For example, 123456 becomes 12345.6, then 12.3456; floor gives 12, and dividing by 10
        // gives "1.2万". getMathValue would round that value to "1.2万" as well, but 12399 shown by
        // each would differ.
        double v = value * 0.1;
        if (v > 10000.0) {
            v = v / 1000;
            return "" + Math.floor(v) / 10d + "万";
        }
        return String.format("%.1f", v);
    }

    /**
     * Pushes every header field from EntIdentity.currentNobleGrowthInfo into the views. It is safe
     * to call again because both the overdue and active branches set every color and filter they
     * touch.
     */
    private void initNobleGrowthInfo() {
        if (EntIdentity.currentNobleGrowthInfo == null) return;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "initNobleGrowthInfo " + EntIdentity.currentNobleGrowthInfo);
        }
        mTvName.setText(EntIdentity.currentNobleGrowthInfo.nick);
        mTvHonorRatio.setText(getCurValue(EntIdentity.currentNobleGrowthInfo.curHonour)
                + "/" + getMathValue(EntIdentity.currentNobleGrowthInfo.goalHonour));
        // Percentage of curHonour over goalHonour, truncated by the int cast; for example 350/1000
        // gives 35. With goalHonour zero, the double division gives Infinity or NaN, which the
        // cast turns into Integer.MAX_VALUE or 0.
        mProgressBar.setProgress((int) (EntIdentity.currentNobleGrowthInfo.curHonour * 1.0 / EntIdentity.currentNobleGrowthInfo.goalHonour * 100));
        // The placeholder is chosen by sex: "1" picks the boy image and any other value, including
        // null, picks the girl image.
        int placeHoderImageRes = "1".equals(EntIdentity.currentNobleGrowthInfo.sex)
                ? R.drawable.noble_profile_fragment_default_portriat_boy
                : R.drawable.noble_profile_fragment_default_portriat_girl;
        ImageConfig imageConfig = ImageConfig.fullImageConfig();
        if (EntIdentity.isNobleOverDue()) {
            imageConfig = new ImageConfig(150, 199);
        }
        ImageLoader.loadImage(mIvIcon, EntIdentity.currentNobleGrowthInfo.cardImgUri, placeHoderImageRes,
                placeHoderImageRes, new ImageLoader.ImageLoadListener() {
                    @Override
                    public void onLoadFailed(Exception e) {
                    }

                    @Override
                    public void onResourceReady(Object resource) {
                        // Runs once the card image has loaded, so the gray effect lands on the
                        // loaded image and not only on the placeholder.
                        if (EntIdentity.isNobleOverDue()) {
                            ViewUtils.grayDrawable(mIvIcon);
                        }
                    }
                });
        mTvHonorLevel.setText("LV" + EntIdentity.currentNobleGrowthInfo.honourLevel);
        // The badge icon comes from nobelLevel, while the text above shows honourLevel. The two
        // levels are separate fields.
        int icon = EntIdentityIconSet.getIconResId(EntIdentity.currentNobleGrowthInfo.nobelLevel);
        mIvMeta.setImageResource(icon);
        // The points field is a string. It is parsed to a long and then scaled and formatted by
        // getMathValue like the honour values.
        String pointValue = getMathValue(StringUtils.safeParseLong(EntIdentity.currentNobleGrowthInfo.jifen));
        if (pointValue != null) {
            mTvPoint.setText(pointValue);
        }

        // remaining time in seconds, shown as days left before expiry
        long date = EntIdentity.currentNobleGrowthInfo.nobleEndTime;
        String dutoString = "<font color='#FF0000'>";
        // Each branch covers one 86400-second day. For example, 200000 falls in (172800, 259200]
        // and selects the two-day text.
        if (date > 518400 && date <= 604800) {
            dutoString = dutoString + "6天后到期</font>";
        } else if (date > 432000 && date <= 518400) {
            dutoString = dutoString + "5天后到期</font>";
        } else if (date > 345600 && date <= 432000) {
            dutoString = dutoString + "4天后到期</font>";
        } else if (date > 259200 && date <= 345600) {
            dutoString = dutoString + "3天后到期</font>";
        } else if (date > 172800 && date <= 259200) {
            dutoString = dutoString + "2天后到期</font>";
        } else if (date > 86400 && date <= 172800) {
            dutoString = dutoString + "1天后到期</font>";
        } else if (date > 0 && date <= 86400) {
            dutoString = dutoString + "今天24:00到期</font>";
        } else if (EntIdentity.isNobleOverDue()) {
            dutoString = dutoString + EntIdentity.getOverDueDateString() + "</font>";
        } else {
            // A value above seven days for a noble that is not overdue shows no date text.
            dutoString = "";
        }
        if (!FP.empty(dutoString)) {
            mTvDate.setText(Html.fromHtml(dutoString));
        } else {
            mTvDate.setText("");
        }

        // Any value other than 0 or 1 leaves the update icon's visibility as it was.
        if (EntIdentity.currentNobleGrowthInfo.hasHonourCap == 0) {
            mIconUpdate.setVisibility(View.GONE);
        } else if (EntIdentity.currentNobleGrowthInfo.hasHonourCap == 1) {
            mIconUpdate.setVisibility(View.VISIBLE);
        }

        // The overdue look grays the badge, update icon and level backgrounds, hides the seat
        // portrait and swaps the progress drawable.
        if (EntIdentity.isNobleOverDue()) {
            mLayoutExpire.setVisibility(View.VISIBLE);
            ViewUtils.grayDrawable(mIvMeta);
            mIvSuper.setVisibility(View.GONE);
            ViewUtils.grayDrawable(mIconUpdate.getBackground());
            ViewUtils.grayDrawable(mTvHonorLevel.getBackground());
            mTvHonorLevel.setTextColor(getResources().getColor(R.color.white));
            mProgressBar.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.noble_profile_overdue_progress_bg));
            mTvHonorRatio.setTextColor(Color.parseColor("#333333"));
        } else {
            mLayoutExpire.setVisibility(View.GONE);
            // Clearing the filters is needed because these same views may have been grayed by an
            // earlier refresh while the noble was overdue.
            ViewUtils.clearColorFilter(mIvMeta.getDrawable());
            ViewUtils.clearColorFilter(mIconUpdate.getBackground());
            ViewUtils.clearColorFilter(mTvHonorLevel.getBackground());
            mTvHonorLevel.setTextColor(getResources().getColor(R.color.color_yellow));
            mProgressBar.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.noble_profile_progress_bg2));
            // The seat portrait shows only for an active noble with hasSeat; the king drawable is
            // used while loading and on failure.
            if (EntIdentity.currentNobleGrowthInfo.hasSeat) {
                mIvSuper.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(EntIdentity.currentNobleGrowthInfo.portriatUrl, mIvSuper,
                        ImageConfig.defaultImageConfig(), R.drawable.king, R.drawable.king);
            } else {
                mIvSuper.setVisibility(View.GONE);
            }
            mTvHonorRatio.setTextColor(Color.parseColor("#8b4b00"));
        }

        // The button's label and background follow isNobleOpen. The click handler makes the same
        // choice when it picks which web entry to open.
        if (EntIdentity.isNobleOpen()) {
            mBtnXf.setText("开通");
            mBtnXf.setBackgroundResource(R.drawable.btn_orange_selector);
        } else {
            mBtnXf.setText("续费");
            mBtnXf.setBackgroundResource(R.drawable.btn_green_selector);
        }
    }

    private void setIndicator(int position) {
        int count = mLayoutIndicate.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tv = (TextView) mLayoutIndicate.getChildAt(i);
            if (position == i) {
                tv.setBackgroundResource(R.drawable.noble_profile_dot_bg_selected);
            } else {
                tv.setBackgroundResource(R.drawable.noble_profile_dot_bg_unselected);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click on this component first asks the profile core, when present, to hide the
        // personal page component holding v.
        if (ICoreManagerBase.getCore(IProfileBasicCore.class) != null) {
            ICoreManagerBase.getCore(IProfileBasicCore.class).hidePersonalPageComponent(v);
        }

        int viewId = v.getId();
        if (viewId == R.id.btn_xufei) {
            // A positive top mic id is required to build the page URL. Without one, a short toast
            // is shown and nothing is opened.
            if (channelLinkCore.getCurrentTopMicId() > 0) {
                // Uses the same isNobleOpen test as the button label, so the page opened matches
                // the text the user tapped.
                EntIdentity.WebEntry entry = EntIdentity.isNobleOpen() ? EntIdentity.WebEntry.open_noble : EntIdentity.WebEntry.channelNobleRecharge;
                String uri = EntIdentity.appendUrlParams(
                        entry,
                        channelLinkCore.getCurrentTopMicId(),
                        channelLinkCore.getCurrentChannelInfo().topSid,
                        channelLinkCore.getCurrentChannelInfo().subSid,
                        LoginUtil.getUid());

                if (null != CoreApiManager.getInstance().getApi(NavigationUtilApi.class)) {
                    CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), uri);
                }

                // Each entry reports its own event code under the same event id, sent after the
                // navigation request.
                if (entry == EntIdentity.WebEntry.open_noble) {
                    ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                            "51007", "0001", LiveStatistic.createliveChannelBaseProperty());
                } else {
                    ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                            "51007", "0002", LiveStatistic.createliveChannelBaseProperty());
                }
            } else {
                Toast.makeText(getActivity().getApplicationContext(), "正在获取麦序...", 0).show();
            }
        } else if (viewId == R.id.iv_icon || viewId == R.id.tv_more_profile || viewId == R.id.progress_layout) {
            if (null != CoreApiManager.getInstance().getApi(NavigationUtilApi.class)) {
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(
                        getActivity(),
                        EntIdentity.appendUrlParams(
                                EntIdentity.WebEntry.noble_center,
                                channelLinkCore.getCurrentTopMicId(),
                                channelLinkCore.getCurrentChannelInfo().topSid,
                                channelLinkCore.getCurrentChannelInfo().subSid,
                                LoginUtil.getUid()));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here stops the popup from outliving the view it is anchored to.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
        if (mNobleProfileComponetSniperEventBinder != null) {
            // Unbinding mirrors the bind in onViewCreated, so bus handlers stop touching views
            // that are being destroyed.
            mNobleProfileComponetSniperEventBinder.unBindEvent();
        }
    }

    private void zoomIn(View itemView) {
        // Grows the view from 10% to full size about its center over 500 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(500);

        itemView.startAnimation(scaleAnimation);
    }

    private void shake(View itemView) {
        AnimationSet set = new AnimationSet(true);

        // Four 400-ms moves of 5 px toward each diagonal, started at 0, 400, 800 and 1200 ms, give
        // a 1600-ms sequence.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, -5.0f, 0.0f, -5.0f);
        translateAnimation.setDuration(400);

        TranslateAnimation translateAnimation1 = new TranslateAnimation(0.0f, 5.0f, 0.0f, -5.0f);
        translateAnimation1.setDuration(400);
        translateAnimation1.setStartOffset(400);

        TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, -5.0f, 0.0f, 5.0f);
        translateAnimation2.setDuration(400);
        translateAnimation2.setStartOffset(800);

        TranslateAnimation translateAnimation3 = new TranslateAnimation(0.0f, 5.0f, 0.0f, 5.0f);
        translateAnimation3.setDuration(400);
        translateAnimation3.setStartOffset(1200);

        set.addAnimation(translateAnimation);
        set.addAnimation(translateAnimation1);
        set.addAnimation(translateAnimation2);
        set.addAnimation(translateAnimation3);

        // The set shares this interpolator with its children, so each 400-ms move oscillates
        // through 100 sine cycles instead of running once.
        set.setInterpolator(new CycleInterpolator(100));
        itemView.startAnimation(set);
    }

    /**
     * Binds one item map to the four views of a slot and installs its click handlers. The handlers
     * capture this item's state, type and id as they were when the page was bound.
     */
    void initItemView(final ImageView ivFlag,
                      ImageView ivLock,
                      final RecycleImageView ivLogo,
                      final TextView txtInfo,
                      final Map<String, String> map) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "initItemView--itemData=" + map);
        }

        final String state = map.get("state");
        final String type = map.get("type");

        // A missing id becomes "0" and is sent as action id 0 by the click handler.
        final String id = map.get("id") == null ? "0" : map.get("id");

        txtInfo.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.VISIBLE);

        // Type "1" items get a fixed text label. Other types show "LV" plus the level, or keep
        // their previous text when no level is present.
        if ("1".equals(type)) {
            txtInfo.setText("活动");
        } else if (map.get("level") != null) {
            txtInfo.setText("LV" + map.get("level"));
        }

        // Background, flag, lock and image are set only when a uri is present. Without one, the
        // slot keeps whatever destroyItem or the layout left.
        if (map.get("uri") != null) {
            ivLogo.setTag(map.get("uri"));
            int placeHolderRes = EntIdentity.currentNobleGrowthInfo != null && "1".equals(EntIdentity.currentNobleGrowthInfo.sex) ? R.drawable.noble_flow_facecoder_boy : R.drawable.noble_flow_facecoder_girl;
            ImageConfig imageConfig = ImageConfig.fullImageConfig();
            // Overdue takes precedence over state, so every item looks unselected and no lock or
            // flag is shown.
            if (EntIdentity.isNobleOverDue()) {
                imageConfig = new ImageConfig(80, 79);
                ivLogo.setBackgroundResource(R.drawable.noble_profile_item_unselected);
                ivFlag.setVisibility(View.INVISIBLE);
                ivLock.setVisibility(View.INVISIBLE);
            } else if ("0".equals(state)) {
                imageConfig = new ImageConfig(80, 79);
                ivLogo.setBackgroundResource(R.drawable.noble_profile_item_unselected);
                ivFlag.setVisibility(View.INVISIBLE);
                ivLock.setVisibility(View.VISIBLE);
            } else if ("1".equals(state)) {
                ivLogo.setBackgroundResource(R.drawable.noble_profile_item_unselected);
                ivFlag.setVisibility(View.INVISIBLE);
                ivLock.setVisibility(View.INVISIBLE);
            } else if ("2".equals(state)) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "mIsOn=%b,level=%s", mIsOn, map.get("level"));
                }
                // State "2" marks the selected item, but it is drawn as selected only while mIsOn
                // is true.
                if (mIsOn) {
                    ivLogo.setBackgroundResource(R.drawable.noble_profile_item_selected);
                    ivFlag.setVisibility(View.VISIBLE);
                    ivLock.setVisibility(View.INVISIBLE);
                } else {
                    ivLogo.setBackgroundResource(R.drawable.noble_profile_item_unselected);
                    ivFlag.setVisibility(View.INVISIBLE);
                    ivLock.setVisibility(View.INVISIBLE);
                }
            }
            ImageLoader.loadImage(ivLogo, map.get("uri"), placeHolderRes);
        }

        // Type "0" items react by state, and type "1" items send a set request unless their
        // endTime is "0". Any other type does nothing.
        ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("NobleProfileFragment", "[item onClick] state=" + state);
                }
                if ("0".equals(type)) {
                    // Nothing happens without growth info, after nobleEndTime runs out, or on a
                    // locked item.
                    if (EntIdentity.currentNobleGrowthInfo == null || EntIdentity.currentNobleGrowthInfo.nobleEndTime <= 0 || "0".equals(state)) {
                        return;
                    }

                    // Tapping an item in state "1" shows its tip and asks the core to make this id
                    // the chosen one.
                    if ("1".equals(state)) {
                        showTips(v);
                        long actId = 0;
                        try {
                            // An id that is not a number is logged and sent as 0.
                            actId = Long.parseLong(id);
                        } catch (NumberFormatException e) {
                            MLog.error(TAG, "NobleProfileFragment actId invalid!");
                        }
                        ICoreManagerBase.getCore(IEntIdentityCore.class).setNobelActFlastLight(LoginUtil.getUid(), actId);

                    } else if ("2".equals(state)) {
                        // For the item already in state "2", a request is sent only when mIsOn is
                        // false; the tip is shown either way.
                        if (!mIsOn) {
                            long actId = 0;
                            try {
                                actId = Long.parseLong(id);
                            } catch (NumberFormatException e) {
                                MLog.error(TAG, "NobleProfileFragment actId invalid!");
                            }
                            ICoreManagerBase.getCore(IEntIdentityCore.class).setNobelActFlastLight(LoginUtil.getUid(), actId);
                        }
                        showTips(v);
                    }
                } else if ("1".equals(type)) {
                    // Type "1" items send a request but never open the tip.
                    if (!"0".equals(map.get("endTime"))) {
                        long actId = 0;
                        try {
                            actId = Long.parseLong(id);
                        } catch (NumberFormatException e) {
                            MLog.error(TAG, "NobleProfileFragment actId invalid!");
                        }
                        ICoreManagerBase.getCore(IEntIdentityCore.class).setNobelActFlastLight(LoginUtil.getUid(), actId);
                    }
                }
            }
        });
        ivLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press runs the same click handler as a tap.
                v.performClick();
                return false;
            }
        });
    }

    /**
     * Pages of up to four items taken from mList in order; page p shows items 4p to 4p+3. Page
     * views are reused from mRecycleBin rather than inflated each time.
     */
    private class ItemAdapter extends PagerAdapter {

        int mChildCount = 0;

        @Override
        public int getCount() {
            // Ceiling of len/4: for example 9 items give 3 pages and 8 give 2. The len<4 branch
            // returns 1, which the formula would also give.
            int len = mList.size();
            if (len == 0) {
                return 0;
            } else if (len < 4) {
                return 1;
            } else {
                return len % 4 == 0 ? len / 4 : len / 4 + 1;
            }
        }

        @Override
        public float getPageWidth(int position) {
            return 1.0f;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = null;
            // A view without a parent is not currently shown by the pager, so it can be rebound.
            for (View recycle : mRecycleBin) {
                // Search a recycled view
                if (recycle.getParent() == null) {
                    itemView = recycle;
                    break;
                }
            }
            if (itemView == null) {
                itemView = LayoutInflater.from(getActivity()).inflate(R.layout.noble_profile_item_layout, null);
                mRecycleBin.add(itemView);
            }
            int i = 0;
            // Slot i runs 1 to 4 within the page. For position 2 with 10 items, j covers 8 and 9
            // into slots 1 and 2.
            for (int j = 4 * position; j < Math.min(4 * position + 4, mList.size()); j++) {
                i = i + 1;
                // Slot views are found by building the id name from the slot number, so the item
                // layout must define iv_logo1..4, txt_info1..4, iv_flag1..4 and iv_lock1..4.
                int idLogo = getResources().getIdentifier(getActivity().getPackageName() + ":id/iv_logo" + i, null, null);
                int idTxtInfo = getResources().getIdentifier(getActivity().getPackageName() + ":id/txt_info" + i, null, null);
                int idFlag = getResources().getIdentifier(getActivity().getPackageName() + ":id/iv_flag" + i, null, null);
                int idLock = getResources().getIdentifier(getActivity().getPackageName() + ":id/iv_lock" + i, null, null);
                RecycleImageView imageView = (RecycleImageView) itemView.findViewById(idLogo);
                ImageView ivFlag = (ImageView) itemView.findViewById(idFlag);
                ImageView ivLock = (ImageView) itemView.findViewById(idLock);
                TextView tv = (TextView) itemView.findViewById(idTxtInfo);
                // Every bound logo is registered, and each tag stores the item's index into mList.
                // The popup interceptor relies on both to map a touch back to an item.
                mIvList.add(new WeakReference<ImageView>(imageView));
                imageView.setTag(R.id.noble_flash_index, j);
                if (mList.size() > j && j >= 0) {
                    initItemView(ivFlag, ivLock, imageView, tv, mList.get(j));
                }
            }
            // The pager needs the returned object to be this same view, as isViewFromObject
            // compares by identity.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewGroup viewGroup = (ViewGroup) object;
            container.removeView(viewGroup);
            // Hides all sixteen slot views, so a recycled page shows only the slots initItemView
            // makes visible again for its new items.
            viewGroup.findViewById(R.id.iv_logo1).setVisibility(View.INVISIBLE);
            viewGroup.findViewById(R.id.iv_logo2).setVisibility(View.INVISIBLE);
            viewGroup.findViewById(R.id.iv_logo3).setVisibility(View.INVISIBLE);
            viewGroup.findViewById(R.id.iv_logo4).setVisibility(View.INVISIBLE);
            viewGroup.findViewById(R.id.txt_info1).setVisibility(View.INVISIBLE);
            viewGroup.findViewById(R.id.txt_info2).setVisibility(View.INVISIBLE);
            viewGroup.findViewById(R.id.txt_info3).setVisibility(View.INVISIBLE);
            viewGroup.findViewById(R.id.txt_info4).setVisibility(View.INVISIBLE);
            viewGroup.findViewById(R.id.iv_flag1).setVisibility(View.INVISIBLE);
            viewGroup.findViewById(R.id.iv_flag2).setVisibility(View.INVISIBLE);
            viewGroup.findViewById(R.id.iv_flag3).setVisibility(View.INVISIBLE);
            viewGroup.findViewById(R.id.iv_flag4).setVisibility(View.INVISIBLE);
            viewGroup.findViewById(R.id.iv_lock1).setVisibility(View.INVISIBLE);
            viewGroup.findViewById(R.id.iv_lock2).setVisibility(View.INVISIBLE);
            viewGroup.findViewById(R.id.iv_lock3).setVisibility(View.INVISIBLE);
            viewGroup.findViewById(R.id.iv_lock4).setVisibility(View.INVISIBLE);

            // drop references to logos whose page is no longer attached
            Iterator<WeakReference<ImageView>> iter = mIvList.iterator();
            // Drops an entry only when its logo's third ancestor is null, meaning the view two
            // levels above the logo has no parent. Cleared references and shallower detachment are
            // kept.
            while (iter.hasNext()) {
                WeakReference<ImageView> wr = iter.next();
                if (wr == null) {
                    continue;
                }
                ImageView iv = wr.get();
                if (iv == null) {
                    continue;
                }
                ViewParent vp1 = iv.getParent();
                if (vp1 == null) {
                    continue;
                }
                ViewParent vp2 = vp1.getParent();
                if (vp2 == null) {
                    continue;
                }
                if (vp2.getParent() == null) {
                    iter.remove();
                }
            }
        }

        @Override
        public void notifyDataSetChanged() {
            // Records how many pages exist before the pager asks for item positions during the
            // refresh.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returns POSITION_NONE for the first mChildCount calls, which makes the pager destroy
            // and rebuild its current pages with the new data. With 3 pages, the first 3 calls
            // force a rebuild and later calls use the default.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }

    @BusEvent(sync = true)
    public void onNobelGrowupCardRsp(IEntIdentityClient_onNobelGrowupCardRsp_EventArgs busEventArgs) {
        NobleProtocol.PMobNobelGrowupCardRsp rsp = busEventArgs.getRsp();
        // Refreshes only for a successful response for the current uid. The values drawn come from
        // EntIdentity.currentNobleGrowthInfo, not from the response fields.
        if (rsp.result.intValue() == 0 && rsp.uid.longValue() == LoginUtil.getUid()) {
            initNobleGrowthInfo();
        }
    }


    @BusEvent(sync = true)
    public void onNobelActFlastLightRsp(IEntIdentityClient_onNobelActFlastLightRsp_EventArgs busEventArgs) {
        NobleProtocol.PMobNobelActFlastLightRsp rsp = busEventArgs.getRsp();
        onNobelActFlastLightRsp(rsp);
    }

    public void onNobelActFlastLightRsp(NobleProtocol.PMobNobelActFlastLightRsp rsp) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onNobelActFlastLightRsp");
        }
        // Responses with a nonzero result, or for another uid, are ignored.
        if (rsp.result.intValue() != 0 || rsp.uid.longValue() != LoginUtil.getUid()) {
            return;
        }
        mIsOn = rsp.isOn.intValue() == 0;
        mList.clear();
        // mIvList is cleared before the pages are rebuilt because the rebuild registers the logos
        // again with fresh indexes.
        mIvList.clear();
        mList.addAll(rsp.vecInfo);
        // Triggers the page rebuild through the overridden notifyDataSetChanged and
        // getItemPosition.
        mAdapter.notifyDataSetChanged();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onNobelActFlastLightRsp list.size=%d,rsp.vecInfo.size=%d", mList.size(), rsp.vecInfo.size());
        }
        // One indicator dot per page, all drawn unselected here. The setIndicator call at the end
        // highlights the current one.
        mLayoutIndicate.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TextView textView = new TextView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dimen_2, dimen_2);
            if (i > 0) {
                params.leftMargin = mMarginLeft;
            }
            textView.setLayoutParams(params);
            textView.setBackgroundResource(R.drawable.noble_profile_dot_bg_unselected);
            mLayoutIndicate.addView(textView);
        }
        // find the page holding the first item in state "2"
        int i = 0;
        // i counts the items before the first state "2" item, and index is that item's 1-based
        // position. For example, states 1,1,1,1,1,2 give i=5 and index=6, which selects page
        // (6-1)/4 = 1.
        int index = 0;
        for (Map<String, String> item : mList) {
            index++;
            if (!"2".equals(item.get("state"))) {
                i++;
            } else {
                if ("2".equals(item.get("state"))) {
                    break;
                }
            }
        }
        // No item is in state "2", or the list is empty. The page then depends on honourLevel:
        // below 4 it is the first page, above 7 the last, and 4 to 7 keeps the current page.
        if (i == mList.size()) {

            if (EntIdentity.currentNobleGrowthInfo == null || EntIdentity.currentNobleGrowthInfo.honourLevel < 4) {

                mViewPager.setCurrentItem(0);
            } else if (EntIdentity.currentNobleGrowthInfo.honourLevel > 7) {
                mViewPager.setCurrentItem(mAdapter.getCount() - 1 < 0 ? 0 : mAdapter.getCount() - 1);
            }
        } else {
            mViewPager.setCurrentItem((index - 1) / 4);
        }
        // Highlights the dot for whichever page is current after the jump.
        setIndicator(mViewPager.getCurrentItem());
    }

    @BusEvent(sync = true)
    public void onSetNobelActFlastLightRsp(IEntIdentityClient_onSetNobelActFlastLightRsp_EventArgs busEventArgs) {
        NobleProtocol.PMobSetNobelActFlastLightRsp rsp = busEventArgs.getRsp();
        if (rsp.result.intValue() == 0 && rsp.uid.longValue() == LoginUtil.getUid()) {
        }
    }

    @BusEvent(sync = true)
    public void onNobleHonourChanged(IEntIdentityClient_onNobleHonourChanged_EventArgs busEventArgs) {
        NobleProtocol.PMobNobelCardHonour rsp = busEventArgs.getRsp();
        // Events can arrive while no view exists. The view fields then hold no attached views, so
        // the update is skipped.
        if (getView() == null) {
            return;
        }
        // Refreshes only name, honour ratio, progress, points and the update icon. Expiry text,
        // colors and images wait for the next full initNobleGrowthInfo.
        if (EntIdentity.currentNobleGrowthInfo != null && rsp.myuid.longValue() == LoginUtil.getUid()) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "onNobleHonourChanged");
            }
            mTvName.setText(EntIdentity.currentNobleGrowthInfo.nick);
            mTvHonorRatio.setText(getCurValue(EntIdentity.currentNobleGrowthInfo.curHonour)
                    + "/" + getMathValue(EntIdentity.currentNobleGrowthInfo.goalHonour));
            // Same percentage as in initNobleGrowthInfo; for example 350 of 1000 gives 35.
            mProgressBar.setProgress((int) (EntIdentity.currentNobleGrowthInfo.curHonour * 1.0 / EntIdentity.currentNobleGrowthInfo.goalHonour * 100));
            if (mTvPoint != null) {
                String pointValue = getMathValue(StringUtils.safeParseLong(EntIdentity.currentNobleGrowthInfo.jifen));
                if (pointValue != null) {
                    mTvPoint.setText(pointValue);
                }
            }
            if (EntIdentity.currentNobleGrowthInfo.hasHonourCap == 0) {
                mIconUpdate.setVisibility(View.GONE);
            } else if (EntIdentity.currentNobleGrowthInfo.hasHonourCap == 1) {
                mIconUpdate.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The binder is created once and kept across view recreation. Each onViewCreated binds it
        // again, matching the unbind in onDestroyView.
        if (mNobleProfileComponetSniperEventBinder == null) {
            mNobleProfileComponetSniperEventBinder = new NobleProfileComponet$$EventBinder();
        }
        mNobleProfileComponetSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
