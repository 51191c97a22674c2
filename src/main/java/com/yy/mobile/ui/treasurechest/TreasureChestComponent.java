/*
 * Shows a live room's treasure chest entry as an overlay that TreasureChestPresenter drives
 * through the ITreasureChestComponent calls. onCreateView returns only a ViewStub, and the real
 * layout is inflated the first time the presenter asks to show the entry or its timer. Every view
 * field stays null until then, so each view call checks for null first. Clicks on either the
 * static image or the SVGA view go back to the presenter, which answers by opening H5 dialogs, the
 * ticket dialog or a navigation target. The landscape flag kept in mIsLandscape overrides any
 * request to show the entry.
 */
package com.yy.mobile.ui.treasurechest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGAImageView;
import com.unionyy.mobile.spdt.Spdt;
import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.utils.DensityUtil;
import com.yy.mobile.ui.utils.RxBindingKt;
import com.yy.mobile.ui.utils.StringUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.LinkUriProvider;
import com.yymobile.core.statistic.IDataReportCore;

import io.reactivex.functions.Consumer;

/**
 * 宝箱入口组件
 */
@DelegateBind(presenter = TreasureChestPresenter.class)
public class TreasureChestComponent extends Component<TreasureChestPresenter, ITreasureChestComponent>
        implements ITreasureChestComponent {

    private static final String TAG = "TreasureChestComponent";

    @Nullable
    private ViewStub mStub;
    /**
     * Null until lazyCreateView inflates the stub, and set back to null in onDestroy; its null
     * state is what tells the other methods that the layout does not exist yet.
     */
    @Nullable
    private View mRootView;

    @Nullable
    private ImageView ivTreasureChest;
    @Nullable
    private TextView tvTimer; // 仅仅倒数

    /**
     * Shown in place of ivTreasureChest only while an animation plays; startTreasureAnimation and
     * stopTreasureAnimation swap the two views.
     */
    @Nullable
    private SVGAImageView ivTreasureSVGA;

    /**
     * 当前横竖屏
     */
    private boolean mIsLandscape = false;

    /**
     * 宝箱 H5 弹窗
     */
    private TreasureChestH5Dialog mH5Dialog;

    /**
     * 获取转盘资格弹窗
     */
    private ObtainTicketDialog obtainTicketDialog;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The stub keeps the real layout out of the tree until it is needed; a ViewStub can be
        // inflated only once, which is why lazyCreateView checks mRootView first.
        mStub = new ViewStub(getContext());
        mStub.setLayoutResource(R.layout.fragment_treasure_chest);
        return mStub;
    }

    @SuppressLint("CheckResult")
    private void lazyCreateView() {
        // Both checks together make inflation happen at most once per stub; later calls do
        // nothing.
        if (null == mRootView && null != mStub) {
            mRootView = mStub.inflate();

            ivTreasureChest = mRootView.findViewById(R.id.iv_treasure_chest);
            ivTreasureSVGA = mRootView.findViewById(R.id.iv_treasure_chest_svga);
            tvTimer = mRootView.findViewById(R.id.tv_timer);
            // Keeps the countdown drawn above the chest image and the animation view.
            tvTimer.bringToFront();

            // 首次进入前先设置下入口图片
            updateEntranceImage();

            // Moves the container 280dp down from its top; the margin is only applied when the
            // parent supplies margin layout params.
            View container = mRootView.findViewById(R.id.fl_treasure_container);
            ViewGroup.LayoutParams param = container.getLayoutParams();
            if (param instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) param).topMargin = DensityUtil.dip2px(getContext(), 280);
                container.setLayoutParams(param);
            }

            if (ivTreasureChest != null) {
                // The static image and the animation view forward clicks to the same presenter
                // handler, so the entry responds whichever one is showing.
                RxBindingKt.clicks(ivTreasureChest, true).subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View view) {
                        mPresenter.onTreasureChestClick();
                    }
                });
            }

            if (ivTreasureSVGA != null) {
                RxBindingKt.clicks(ivTreasureSVGA, true).subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View view) {
                        mPresenter.onTreasureChestClick();
                    }
                });
            }
        }
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        mIsLandscape = isLandscape;
        // Visibility is only changed here when the presenter reports a roll time or the user is
        // logged out; otherwise the current state is kept. Landscape hides the entry and portrait
        // shows it.
        if (mPresenter.hasRollTime() || !LoginUtil.isLogined()) {
            setComponentVisibility(!isLandscape);
        }
    }

    @Override
    public void updateTimerView(String timeText) {
        if (tvTimer != null) {
            tvTimer.setText(timeText);
        }
    }

    @Override
    public void setTimerVisibility(boolean visible) {
        // Only a request to show inflates the layout; hiding a timer that was never created does
        // nothing.
        if (tvTimer == null && visible) {
            lazyCreateView();
        }

        // 仅图模式，不显示倒计时
        if (tvTimer != null) {
            // INVISIBLE rather than GONE keeps the timer's space in the layout; picture-only mode
            // never shows the timer.
            if (visible && !mPresenter.isOnlyPic()) {
                tvTimer.setVisibility(View.VISIBLE);
            } else {
                tvTimer.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setComponentVisibility(boolean visible) {
        setComponentVisibility(visible, false);
    }

    @Override
    public void setComponentVisibility(boolean visible, boolean causedByKeyboard) {
        // A show caused by the keyboard closing never inflates, so an entry that was never shown
        // stays uninflated.
        if (mRootView == null && visible && !causedByKeyboard) {
            lazyCreateView();
        }

        if (mRootView != null) {
            // Landscape wins over the requested value: the root is hidden even when visible is
            // true.
            if (mIsLandscape) {
                MLog.info(TAG, "setComponentVisibility: current is landscape");
                mRootView.setVisibility(View.GONE);
                return;
            }

            if (visible) {
                MLog.info(TAG, "setComponentVisibility: set visible");
                mRootView.setVisibility(View.VISIBLE);

                updateEntranceImage();

                // 只有主动触发才上报，关闭键盘的时候也会调setComponentVisibility(true)
                if (!causedByKeyboard) {
                    // The report is skipped when no report core is available or the component has
                    // no context.
                    IDataReportCore dataReportCore = Spdt.ofOrNull(IDataReportCore.class);
                    if (dataReportCore != null && getContext() != null) {
                        dataReportCore.reportOnShowTreasureChest(getContext());
                    }
                }
            } else {
                MLog.info(TAG, "setComponentVisibility: set gone");
                mRootView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showRollResultDialog(String baseUrl) {
        String url = baseUrl + "?type=prize";
        showH5Dialog(url);
    }

    @Override
    @SuppressLint("CheckResult")
    public void showUnfinishedDialog(String baseUrl, final boolean isFollow) {
        // isFollow true gives "?type=tip&follow=1", false gives "?type=tip&follow=0".
        String url = baseUrl + "?type=tip&follow=" + (isFollow ? "1" : "0");
        showH5Dialog(url);
    }

    @Override
    public void showIntroduceDialog(String baseUrl) {
        String url = baseUrl + "?type=rule";
        showH5Dialog(url);
    }

    @Override
    public void showToast(String str) {
        toast(str);
    }

    @Override
    public void startTreasureAnimation() {
        // Requires both views to be inflated and picture-only mode to be off.
        if (ivTreasureSVGA != null && ivTreasureChest != null && !mPresenter.isOnlyPic()) { // 仅图模式不支持动画
            // Any running animation is stopped first, so a repeated call restarts from the new
            // resource.
            ivTreasureSVGA.stopAnimation();

            String animFile = mPresenter.getSvgaUrl();
            if (StringUtil.isNullOrEmpty(animFile)) {
                MLog.info(TAG, "startTreasureAnimation: the url of svga is null");
                return;
            }

            // The static image is swapped for the animation view only after Glide delivers the
            // drawable; if the load never completes, the static image stays.
            Glide.with(this).load(animFile).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource,
                                            @Nullable Transition<? super Drawable> transition) {
                    ivTreasureChest.setVisibility(View.GONE);
                    ivTreasureSVGA.setVisibility(View.VISIBLE);

                    ivTreasureSVGA.setImageDrawable(resource);
                    ivTreasureSVGA.startAnimation();
                }
            });
        }
    }

    @Override
    public void stopTreasureAnimation() {
        if (ivTreasureSVGA != null && ivTreasureChest != null) {
            // Acts only while the animation view is showing, so a call when no animation ran
            // leaves the static image untouched.
            if (ivTreasureSVGA.getVisibility() == View.VISIBLE) {
                ivTreasureSVGA.stopAnimation();

                ivTreasureSVGA.setVisibility(View.GONE);
                ivTreasureChest.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean isLandScape() {
        return isLandScapeMode();
    }

    /**
     * 显示宝箱 H5 弹窗
     *
     * @param url url
     */
    @Override
    public void showH5Dialog(String url) {
        MLog.info(TAG, "showH5Dialog: url = %s", url);

        Bundle params = new Bundle();
        params.putString("H5_URL", url);

        // mH5Dialog is replaced only when show returns a TreasureChestH5Dialog; otherwise it keeps
        // the previous dialog.
        Fragment f = TreasureChestH5Dialog.Companion.show(params, getLinkDialogManager());
        if (f instanceof TreasureChestH5Dialog) {
            mH5Dialog = (TreasureChestH5Dialog) f;
            // Of the three builders above, only showRollResultDialog gives a URL ending in
            // "prize", so only the result dialog starts out intercepted; setIntercept can change
            // this later.
            if (url.endsWith("prize")) {
                mH5Dialog.setIntercepted(true);
            }
        }
    }

    /**
     * 获取转盘资格弹窗
     */
    @Override
    public void showObtainTicketDialog() {
        // The dialog and its click listener are created once and reused on later calls.
        if (obtainTicketDialog == null) {
            obtainTicketDialog = new ObtainTicketDialog();
            obtainTicketDialog.setOnGoRollClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigation(LinkUriProvider.TREASURE_CHEST_ROLL_DIALOG);
                    obtainTicketDialog.dismiss();
                }
            });
        }

        // The isAdded check stops the same dialog instance from being shown twice.
        if (getFragmentManager() != null && !obtainTicketDialog.isAdded()) {
            obtainTicketDialog.show(getFragmentManager(), "ObtainTicketDialog");
        }
    }

    @Override
    public Context getMContext() {
        return getContext();
    }

    @Override
    public void navigation(String action) {
        if (getContext() != null) {
            // Actions starting with "http" (including "https") open in a web view; anything else
            // is parsed as a Uri and routed by ARouter. Without a context nothing happens.
            if (action.startsWith("http")) {
                //跳转WebView
                NavigationUtilApi api = CoreApiManager.getInstance().getApi(NavigationUtilApi.class);
                api.toJSSupportedWebView(getActivity(), action);
            } else {
                //走ARouter跳转
                ARouter.getInstance().build(Uri.parse(action)).navigation(getContext());
            }
        }
    }

    @Override
    public void setIntercept(boolean flag) {
        // Affects only the most recently shown H5 dialog.
        if (mH5Dialog != null) {
            mH5Dialog.setIntercepted(flag);
        }
    }

    /**
     * 更新入口图片
     */
    public void updateEntranceImage() {
        MLog.info(TAG, "updateEntreyImage");
        // 更新宝箱入口图片
        if (ivTreasureChest != null && !StringUtil.isNullOrEmpty(mPresenter.getImageUrl())) {
            Glide.with(this).load(mPresenter.getImageUrl()).into(ivTreasureChest);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRootView = null;
    }
}
