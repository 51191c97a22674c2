/*
 * Shows a scene-package marketing web banner inside a supplied container while the gift panel is
 * open. init stores the activity, container and fragment manager, then binds bus events. When the
 * gift panel shows, the scene type is queried from the core or reposted from cache, and
 * onQueryScenePacketInfo then removes, shows or hides the banner based on that type and on whether
 * PK is showing. The banner's view is captured only when a page finishes loading, so earlier hide
 * and show calls just record mIsWebBannerHidden, which onPageFinished applies. destory unbinds,
 * removes the banner and resets the state.
 */
package com.yy.mobile.ui.gift;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onPKStop_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.help.WebViewEventListener;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.plugin.main.events.Gift_OnGiftBannerStatusListener_args;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUICreated_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIHide_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIShow_EventArgs;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.scenepacket.IScenePacketCore;
import com.yymobile.core.scenepacket.ScenePacketQueryNotifyEventArgs;

/**
 * 使用WebFragment来显示场景包营销的相关Banner
 */
public class SceneBannerController implements EventCompat {
    private static final String TAG = "SceneBannerController";

    /**
     * -1 means no cached type, 0 means no banner, and above 0 means a banner URL exists for that
     * type. Type 1 is the first-recharge entry.
     */
    protected int mCurSceneType;
    private Context mContext;
    private ViewGroup mRootView;
    private BaseLinkFragment mWebBannerFragment;
    private FragmentManager mFragmentManager;
    /**
     * Holds the URL of the last finished page. It stays empty until the first load completes,
     * which is why onPageStarted hides the WebView only on the first load.
     */
    private String mLastUrl;
    /**
     * Kept separately because mWebBannerView may still be null. onPageFinished reads this flag to
     * set the view's visibility.
     */
    private boolean mIsWebBannerHidden;
    protected boolean mIsGiftUIShown;
    /**
     * Makes the first-recharge shown count be recorded at most once until destory resets the flag.
     */
    private boolean mIsReocrdFirstRechargeAccessShownCount;
    /**
     * Assigned only in onPageFinished. It is null before the first page finishes and after
     * removal.
     */
    private View mWebBannerView;
    private EventBinder mSceneBannerControllerSniperEventBinder;

    @Override
    public void onEventBind() {
        if (mSceneBannerControllerSniperEventBinder == null) {
            // The binder is created lazily and reused across bind and unbind cycles.
            mSceneBannerControllerSniperEventBinder = new SceneBannerController$$EventBinder();
        }
        mSceneBannerControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mSceneBannerControllerSniperEventBinder != null) {
            mSceneBannerControllerSniperEventBinder.unBindEvent();
        }
    }

    public void init(FragmentActivity activity, ViewGroup viewGroup, FragmentManager fragmentManager) {
        this.mContext = activity;
        this.mRootView = viewGroup;
        this.mFragmentManager = fragmentManager;

        // A null manager falls back to the activity's support fragment manager.
        if (null == this.mFragmentManager) {
            this.mFragmentManager = activity.getSupportFragmentManager();
        }

        // Binding runs last, so bus handlers find the context, container and manager already set.
        onEventBind();

        MLog.debug(TAG, "init");
    }

    /**
     * 礼物框展示时查询
     */
    protected void queryScenePacketInfo() {
        mCurSceneType = ICoreManagerBase.getCore(IScenePacketCore.class).getWillShownSceneType();
        //没有Cache过的直接查询
        if (mCurSceneType == -1) {
            ICoreManagerBase.getCore(IScenePacketCore.class).queryScenePacketInfo();
        } else { // 用Cache的查询结果刷新
            MLog.debug(TAG, "post cache sceneType :" + mCurSceneType);
            // The cached type is posted as the same event a fresh query produces, so one handler
            // path serves both cases.
            RxBus.getDefault().post(new ScenePacketQueryNotifyEventArgs(mCurSceneType));
        }
    }

    @BusEvent(sync = true)
    public void onGiftUICreated(IGiftUIListener_onGiftUICreated_EventArgs busEventArgs) {

    }

    @BusEvent(sync = true)
    public void onGiftUIShow(IGiftUIListener_onGiftUIShow_EventArgs busEventArgs) {
        // The flag is set before the query because onQueryScenePacketInfo ignores results while
        // the panel is not shown.
        mIsGiftUIShown = true;
        queryScenePacketInfo();
    }

    @BusEvent(sync = true)
    public void onGiftUIHide(IGiftUIListener_onGiftUIHide_EventArgs busEventArgs) {
        // The banner fragment is left in place, and later query results are ignored until the
        // panel shows again.
        mIsGiftUIShown = false;
    }

    /**
     * pk时不显示用户的场景包营销Banner,结束后原样显示回来
     *
     * @param busEventArgs
     */

    @BusEvent(sync = true)
    public void onPKStart(IPKClient_onPKStart_EventArgs busEventArgs) {
        // Only the view is hidden. The fragment and its loaded page stay, so onPKStop can show it
        // again.
        hideWebBanner();
    }

    @BusEvent(sync = true)
    public void onPKStop(IPKClient_onPKStop_EventArgs busEventArgs) {
        if (mIsGiftUIShown) {
            // A type of 0 or -1 hides the banner here rather than removing it.
            if (mCurSceneType > 0) {
                showWebBanner();
                // No reload happens if the fragment already shows this URL, for example a repeat
                // of the same type only logs "the same url!".
                addWebBannerIfNotExist(ICoreManagerBase.getCore(IScenePacketCore.class).getRechargeBannerUrl(mCurSceneType));
            } else {
                hideWebBanner();
            }
        }
    }

    @BusEvent(sync = true)
    public void onQueryScenePacketInfo(ScenePacketQueryNotifyEventArgs eventArgs) {
        MLog.info(TAG, "onQueryScenePacketInfo:" + eventArgs.getType());
        // The type is stored even while the panel is hidden, so a later onPKStop or panel show can
        // use it.
        mCurSceneType = eventArgs.getType();
        onQueryScenePacketInfo();
    }

    /**
     * 根据当前场景类型刷新Banner的显示状态
     */
    protected void onQueryScenePacketInfo() {
        if (mIsGiftUIShown) {
            // Type 0 removes the fragment entirely. A negative type leaves everything unchanged.
            if (mCurSceneType == 0) {
                removeWebBanner();
            } else if (mCurSceneType > 0) {
                if (!CoreFactory.getCore(IPkCore.class).isPkShow()) { //在PK不显示用户单独的营销Banner
                    showWebBanner();
                    addWebBannerIfNotExist(ICoreManagerBase.getCore(IScenePacketCore.class).getRechargeBannerUrl(mCurSceneType));
                } else {
                    hideWebBanner();
                }
            }
        }
    }

    protected void addWebBannerIfNotExist(String url) {
        MLog.info(TAG, "addWebBannerIfNotExist url :" + url);

        // An empty URL creates no fragment, so the validity check below fails and nothing is
        // added.
        if (null == mWebBannerFragment) {
            if (!TextUtils.isEmpty(url)) {
                mWebBannerFragment = getOrCreatWebViewFragment(url);
            }
            // Adding requires a live activity, an attached container with a positive id, a
            // fragment not yet added and a manager. If any check fails, the reference is dropped
            // so the next call tries creation again.
            if (null != mWebBannerFragment && checkActivityValid() && null != mRootView && null != mRootView.getParent()
                && mRootView.getId() > 0 && !mWebBannerFragment.isAdded() && null != mFragmentManager) {
                //依赖布局的代码放在pagefinish里
                setWebBannerListener((IWebViewFragmentInterface) mWebBannerFragment);
                // The container is made visible again because removeWebBanner sets it to GONE.
                mRootView.setVisibility(View.VISIBLE);
                // commitAllowingStateLoss lets the transaction go through even after the activity
                // has saved its state.
                mFragmentManager.beginTransaction().replace(mRootView.getId(), mWebBannerFragment, "WEB_BANNER").
                    commitAllowingStateLoss();

                MLog.debug(TAG, "show banner>>>>");
                RxBus.getDefault().post(new Gift_OnGiftBannerStatusListener_args(true));
            } else {
                mWebBannerFragment = null;
            }
        } else if (null != ((IWebViewFragmentInterface) mWebBannerFragment).getWebView() && !TextUtils.isEmpty(url) &&
            !url.equals(((IWebViewFragmentInterface) mWebBannerFragment).getWebView().getUrl())) {
            // An existing fragment whose WebView shows a different URL reloads in place. The
            // listener is set again first.
            MLog.debug(TAG, "load " + url + " again! " + "oldurl :"
                + ((IWebViewFragmentInterface) mWebBannerFragment).getWebView().getUrl());
            setWebBannerListener((IWebViewFragmentInterface) mWebBannerFragment);
            ((IWebViewFragmentInterface) mWebBannerFragment).setUrl(url, true);
        } else {
            MLog.debug(TAG, "the same url!");
        }
    }

    protected void removeWebBanner() {
        // The hidden flag is cleared so the next banner starts visible.
        mIsWebBannerHidden = false;
        if (null != mWebBannerFragment) {
            BaseLinkFragment removeFragment = mWebBannerFragment;
            ((IWebViewFragmentInterface) mWebBannerFragment).setWebViewEventLister(null);
            // Fields are cleared even if the check below fails. In that case no transaction runs
            // and no status event is posted.
            mWebBannerFragment = null;
            mWebBannerView = null;
            // When this check fails, the fragment's own removal is skipped as well as the status
            // event.
            if (checkActivityValid() && mRootView != null && mRootView.getParent() != null && mRootView.getId() > 0) {
                MLog.info(TAG, "removeWebBanner");
                mFragmentManager.beginTransaction().remove(removeFragment).commitAllowingStateLoss();
                mRootView.setVisibility(View.GONE);

                RxBus.getDefault().post(new Gift_OnGiftBannerStatusListener_args(false));
            }
        }
    }

    protected void hideWebBanner() {
        // The flag is set even when no view exists yet, so onPageFinished can apply it later.
        mIsWebBannerHidden = true;
        if (null != mWebBannerView) {
            mWebBannerView.setVisibility(View.GONE); //不显示时不占布局
        }
    }

    protected void showWebBanner() {
        mIsWebBannerHidden = false;
        if (null != mWebBannerView) {
            mWebBannerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 创建关闭下拉刷新的WebView Fragment
     */
    private BaseLinkFragment getOrCreatWebViewFragment(String url) {
        BaseLinkFragment baseLinkFragment = CoreApiManager.getInstance().getApi(WebViewFragmentApi
            .class).createWebViewFragment(url, false,
            true);
        if (baseLinkFragment instanceof IWebViewFragmentInterface) {
            ((IWebViewFragmentInterface) baseLinkFragment).setEnablePullRefresh(false);
        }
        return baseLinkFragment;
    }

    private void setWebBannerListener(@NonNull IWebViewFragmentInterface iWebViewFragmentInterface) {
        iWebViewFragmentInterface.setWebViewEventLister(new WebViewEventListener() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (view != null) {
                    // Colour 0 is fully transparent, which lets the container show through the
                    // page.
                    view.setBackgroundColor(0);
                    //首次加载时先隐藏，加载完成后再显示
                    if (TextUtils.isEmpty(mLastUrl)) {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (view != null) {
                    view.setBackgroundColor(0);
                    view.setVisibility(View.VISIBLE);
                }

                if (null != mWebBannerFragment) {
                    mWebBannerView = mWebBannerFragment.getView();
                    if (null != mWebBannerView) {
                        // Applies any hide or show request made before the view was available.
                        mWebBannerView.setVisibility(mIsWebBannerHidden ? View.GONE : View.VISIBLE);
                        mWebBannerView.setLayoutParams(genWebBannerViewParams());
                    }
                }

                // 场景类型1：首充入口
                if (mCurSceneType == 1 && !mIsWebBannerHidden) {
                    recordFirstRechargePacketAccessShownCount();
                }
                // mLastUrl is updated last, so later page starts no longer hide the WebView.
                mLastUrl = url;
            }
        });
    }

    private void recordFirstRechargePacketAccessShownCount() {
        if (!mIsReocrdFirstRechargeAccessShownCount) {
            mIsReocrdFirstRechargeAccessShownCount = true;
            ICoreManagerBase.getCore(IScenePacketCore.class).recordFirstRechargePacketAccessShownCount1DayOnce();
        }
    }

    private ViewGroup.LayoutParams genWebBannerViewParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return layoutParams;
    }

    @TargetApi(17)
    protected boolean checkActivityValid() {
        if (null == mContext) {
            return false;
        }

        // The cast holds because init receives a FragmentActivity.
        Activity activity = (Activity) mContext;

        if (activity.isFinishing()) {
            return false;
        }

        // isDestroyed needs API 17. On older versions only isFinishing is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return false;
            }
        }

        return true;
    }

    public void destory() {
        MLog.debug(TAG, "destory");
        onEventUnBind();
        // removeWebBanner needs mContext and mRootView for its transaction, so it must run before
        // they are nulled.
        removeWebBanner();
        // -1 is the "nothing cached" value that queryScenePacketInfo also uses.
        mCurSceneType = -1;
        mContext = null;
        mRootView = null;
        mLastUrl = null;
        mWebBannerFragment = null;
        mWebBannerView = null;
        mIsWebBannerHidden = false;
        mIsGiftUIShown = false;
        mIsReocrdFirstRechargeAccessShownCount = false;
        mFragmentManager = null;
    }
}
