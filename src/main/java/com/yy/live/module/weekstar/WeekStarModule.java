/*
 * Adds two entries to the live room's slide-out function menu and handles the bus events around
 * them. Both entries are registered with IBasicFunctionCore.setAction, from init when already in a
 * channel or else from onJoinChannelSuccess. The first entry, or an RxBus
 * WeekStartCXJSlideActionEvent, sends an activity-start request for the current top-mic anchor,
 * and onMobStarActRsp turns the reply into a toast. The second entry's red dots follow
 * WeekStarCardEventArgs replies to queryWeekCardGift, and mActionRunnable holds the dot-clearing
 * step that the next click runs. onDispose removes both entries by tag, clears the subscriptions
 * and resets the card state so a later init rebuilds it.
 */
package com.yy.live.module.weekstar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IWeekStarClient_onMobStarActRsp_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.live.module.weekstar.message.WeekStarChuanYunJianMessage;
import com.yy.live.publicapi.PublicApiManager;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onSlideFunctionComponentStateChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_applyTreasureDiaglog_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_showPublicChatMessage_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicfunction.ActionInfo;
import com.yy.mobile.ui.basicfunction.data.ActionCallBack;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.truelove.TreasureNewMainEntrance;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.weekstar.core.IWeekStarCore;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.noble.EntIdentity;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.weekstartcard.IWeekStarCardCore;
import com.yymobile.core.weekstartcard.WeekStarCardEventArgs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 周星活动相关功能
 */
public class WeekStarModule extends ELBasicModule implements EventCompat {

    private static final String TAG = "WeekStarModule";
    /**
     * Tag of the first menu entry; onDispose removes the entry by this same string, so both places
     * must stay in step.
     */
    private static final String actiontag = "chuanyunjian";
    private static final String WEEKSTARCARD_URL = "https://web.yy.com/weekCard/index.html";
    private static final String TRULELOVE_TAG = "truelove_tag";
    private ActionInfo mChuanYunActionInfo;
    private View chuanYunJianView;
    /**
     * Last hasWeekCardGift value received; 2 is both the starting value and the reset value, and
     * it selects the branch that consults the first-shown flags.
     */
    private int mHasWeekCardGift = 2;
    /**
     * Updated synchronously from the slide component's state events; while true, showMoreRedDot
     * does not add the menu red dot.
     */
    private boolean mIsSlideFunctionComponentShown;
    /**
     * Rebuilt on each card event and run at the start of a card click to clear the dots; it stays
     * null until the first event arrives.
     */
    private Runnable mActionRunnable;
    private View mWeekStartCardSlideView;
    private ActionInfo mWeekStarActionInfo;

    /**
     * Holds both RxBus subscriptions; onDispose uses clear(), which disposes them but leaves the
     * container usable for a later init.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * The builder and dialog are created once and reused by every showOkDisDialog call.
     */
    private AlertDialog.Builder mBuilder;
    private Dialog mDialog;
    private DialogLinkManager dialogLinkManager;

    @Override
    public void init(ELModuleContext moduleContext, String moduleEntry) {
        super.init(moduleContext, moduleEntry);
        // Entries are added here only when already inside a channel; otherwise
        // onJoinChannelSuccess adds them once the join completes.
        if (ICoreManagerBase.getCore(IChannelLinkCore.class).getChannelState() == ChannelState.In_Channel) {
            initChuanYunJianEntrance();
            initWeekStartCardEntrance();
        }
        // Lets other code trigger the same path as tapping the first entry; observeOn moves
        // delivery to the main thread because the handler shows toasts and touches the menu.
        mCompositeDisposable.add(RxBus.getDefault().register(WeekStartCXJSlideActionEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeekStartCXJSlideActionEvent>() {
                    @Override
                    public void accept(@NonNull WeekStartCXJSlideActionEvent weekStartCXJSlideActionEvent) throws Exception {
                        doChuanYunJianClick();
                    }
                }, RxUtils.errorConsumer(TAG, "WeekStartCXJSlideActionEvent error")));

        MLog.debug(TAG, "onEntertaimentTemplateInit finished");
    }

    @Override
    public void onOrientationChanges(boolean isLandscape) {

    }

    @Override
    public void onDispose() {
        // Cleanup runs after the base class disposes; the two removeActionByTag calls must use the
        // tags set in the two init methods.
        super.onDispose();
        mChuanYunActionInfo = null;
        ICoreManagerBase.getCore(IBasicFunctionCore.class).removeActionByTag(actiontag);
        ICoreManagerBase.getCore(IBasicFunctionCore.class).removeActionByTag("week_card_entry");
        // Only a dialog that exists and is showing is dismissed.
        if (mDialog != null && isDialogShowing()) {
            dismissDialog();
        }
        mCompositeDisposable.clear();
        // Resetting nulls mWeekStarActionInfo, so the next initWeekStartCardEntrance inflates a
        // new view and subscribes again instead of taking its early return.
        resetWeekStarCard();
        MLog.debug(TAG, "onDispose");
    }

    /**
     * Restores every card field to its starting value; mHasWeekCardGift goes back to 2 and the
     * view, runnable and action info become null.
     */
    private void resetWeekStarCard() {
        mHasWeekCardGift = 2;
        mIsSlideFunctionComponentShown = false;
        mWeekStartCardSlideView = null;
        mActionRunnable = null;
        mWeekStarActionInfo = null;
    }

    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs e) {
        e.getInfo();
        MLog.debug(TAG, "onJoinChannelSuccess");
        // Both init methods may run more than once: the first reuses its cached ActionInfo and the
        // second returns early once built, so a repeat join only re-registers the existing
        // entries.
        initChuanYunJianEntrance();
        initWeekStartCardEntrance();
        // Queries the card state again on every join; the reply reaches the WeekStarCardEventArgs
        // subscription.
        CoreFactory.getCore(IWeekStarCardCore.class).queryWeekCardGift();
    }

    @BusEvent(sync = true)
    public void onSlideFunctionComponentStateChanged(IBasicFunctionClient_onSlideFunctionComponentStateChanged_EventArgs event) {
        // Handled synchronously so the flag is current before later red-dot decisions.
        boolean isShow = event.getIsShow();
        MLog.debug(TAG, "onSlideFunctionComponentStateChanged isShow :" + isShow);
        mIsSlideFunctionComponentShown = isShow;
        // Runs on every state change, shown or hidden, so the menu red dot is removed and the
        // more-red-point flag is recorded either way.
        hideMoreRedDot();
    }


    /**
     * Builds the ActionInfo and its view only once, but passes the action to setAction on every
     * call.
     */
    protected void initChuanYunJianEntrance() {
        if (mChuanYunActionInfo == null) {
            mChuanYunActionInfo = new ActionInfo();
            // Same position value as the card entry, which uses index 8 instead of 4.
            mChuanYunActionInfo.position = 1;
            mChuanYunActionInfo.index = 4;
            mChuanYunActionInfo.actionTag = actiontag;
            chuanYunJianView = LayoutInflater.from(mContext).inflate(R.layout.view_chuanyunjian_slide_menu_biz_item, null);
            chuanYunJianView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doChuanYunJianClick();
                }
            });
            // The callback always returns the one view inflated above, so its click listener is
            // set only once.
            mChuanYunActionInfo.mActionViewCallBack = new ActionCallBack() {
                @Override
                public View onSetView() {
                    return chuanYunJianView;
                }
            };
        }
        ICoreManagerBase.getCore(IBasicFunctionCore.class).setAction(mChuanYunActionInfo);
    }


    /**
     * Outcomes: without a LoginApi nothing is sent; logged out with a LoginApi shows the login
     * dialog; logged in with anchor id 0 shows a toast and returns early; otherwise it sends the
     * request and a statistic event. The menu is hidden in every case except the anchor-id-0
     * return.
     */
    protected void doChuanYunJianClick() {
        if (CoreApiManager.getInstance().getApi(LoginApi.class) == null || !CoreApiManager.getInstance().getApi(LoginApi.class).isLogined()) {
            if (CoreApiManager.getInstance().getApi(LoginApi.class) != null) {
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(mContext);
            }
        } else {
            long uid = LoginUtil.getUid();
            long anchorid = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
            long topCid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
            long subCid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
            // A top-mic id of 0 is treated as no anchor on the mic; the return also leaves the
            // slide menu open.
            if (anchorid == 0) {
                Toast.makeText(getContext(), "主播当前不在麦，请在主播上麦后开启", 1).show();
                return;
            }
            // The reply arrives asynchronously through onMobStarActRsp, not as a return value
            // here.
            ICoreManagerBase.getCore(IWeekStarCore.class).queryPMobStartActReq(uid,
                    anchorid,
                    topCid,
                    subCid);
            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51001", "0061");
        }
        ICoreManagerBase.getCore(IBasicFunctionCore.class).hideSlideFunctionsComponent();
    }

    /**
     * After the first build, calls only re-register the cached action; the first call inflates the
     * view, subscribes to card events, registers the action and queries the card state.
     */
    protected void initWeekStartCardEntrance() {
        if (null != mWeekStarActionInfo) {
            ICoreManagerBase.getCore(IBasicFunctionCore.class).setAction(mWeekStarActionInfo);
            return;
        }
        mWeekStarActionInfo = new ActionInfo();
        mWeekStartCardSlideView = LayoutInflater.from(mContext).inflate(R.layout.view_weekstar_card_slide_menu_biz_item, null);
        // Subscribes before queryWeekCardGift at the end of this method, so the reply to that
        // query reaches this handler.
        mCompositeDisposable.add(RxBus.getDefault().register(WeekStarCardEventArgs.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Clears any earlier runnable, so a click before the first event clears no
                        // dots.
                        mActionRunnable = null;
                    }
                })
                .subscribe(new Consumer<WeekStarCardEventArgs>() {
                    @Override
                    public void accept(@NonNull WeekStarCardEventArgs weekStarCardEventArgs) throws Exception {
                        MLog.debug(TAG, "weekStarCardEventArgs :" + weekStarCardEventArgs.hasWeekCardGift());
                        // Each event captures the view's red point in a final local for its
                        // runnable, hides it, then recomputes its visibility.
                        final View redPointView = mWeekStartCardSlideView.findViewById(R.id.red_point);
                        redPointView.setVisibility(View.GONE);
                        mHasWeekCardGift = weekStarCardEventArgs.hasWeekCardGift();
                        // Value 2: the item dot is shown only if isFirstShownWeekCardRedPoint is
                        // true, and the menu dot only if isFirstShownWeekCardMoreRedPoint is true.
                        if (mHasWeekCardGift == 2) {
                            final boolean isFirstShwonRedPoint = CoreFactory.getCore(IWeekStarCardCore.class).isFirstShownWeekCardRedPoint();
                            redPointView.setVisibility(isFirstShwonRedPoint ? View.VISIBLE : View.GONE);
                            boolean isFirstShownMoreRedPoint = CoreFactory.getCore(IWeekStarCardCore.class).isFirstShownWeekCardMoreRedPoint();
                            if (isFirstShownMoreRedPoint) {
                                showMoreRedDot();
                            } else {
                                hideMoreRedDot();
                            }
                            // The click-time runnable clears both dots and calls
                            // ensureFirstShownWeekCardRedPoint only when the item dot had been
                            // shown for this event.
                            mActionRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    hideMoreRedDot();
                                    redPointView.setVisibility(View.GONE);
                                    if (isFirstShwonRedPoint) {
                                        CoreFactory.getCore(IWeekStarCardCore.class).ensureFirstShownWeekCardRedPoint();
                                    }
                                }
                            };
                        } else {
                            // Any other value: the runnable only hides both dots and records
                            // nothing for the item dot.
                            mActionRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    hideMoreRedDot();
                                    redPointView.setVisibility(View.GONE);
                                }
                            };
                            // Value 1 shows the item dot and the menu dot; any other value, 0 for
                            // example, hides both.
                            redPointView.setVisibility(mHasWeekCardGift == 1 ? View.VISIBLE : View.GONE);
                            if (mHasWeekCardGift == 1) {
                                showMoreRedDot();
                            } else {
                                hideMoreRedDot();
                            }
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "WeekStarCardEventArgs error")));

        mWeekStarActionInfo.position = 1;
        mWeekStarActionInfo.index = 8;
        // Same tag that onDispose passes to removeActionByTag.
        mWeekStarActionInfo.actionTag = "week_card_entry";
        // A new click listener is set on each onSetView call, replacing the previous one; if the
        // view is null after a reset, null is returned.
        mWeekStarActionInfo.mActionViewCallBack = new ActionCallBack() {
            @Override
            public View onSetView() {
                MLog.debug(TAG, "onSetView");
                if (null != mWeekStartCardSlideView) {
                    mWeekStartCardSlideView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Runs before the login check, so the dots are cleared even when the
                            // user is sent to the login dialog.
                            if (null != mActionRunnable) {
                                mActionRunnable.run();
                            }

                            // Logged in: opens WEEKSTARCARD_URL in a JS-capable web view; logged
                            // out with a LoginApi: shows the login dialog; with no LoginApi
                            // nothing opens.
                            if (CoreApiManager.getInstance().getApi(LoginApi.class) != null
                                    && CoreApiManager.getInstance().getApi(LoginApi.class).isLogined()) {
                                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(mContext, WEEKSTARCARD_URL);
                            } else {
                                if (CoreApiManager.getInstance().getApi(LoginApi.class) != null) {
                                    CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(mContext);
                                }
                            }
                            ICoreManagerBase.getCore(IBasicFunctionCore.class).hideSlideFunctionsComponent();
                        }
                    });
                }
                return mWeekStartCardSlideView;
            }
        };
        ICoreManagerBase.getCore(IBasicFunctionCore.class).setAction(mWeekStarActionInfo);
        // The query's reply arrives as WeekStarCardEventArgs and sets both dots through the
        // subscription above.
        CoreFactory.getCore(IWeekStarCardCore.class).queryWeekCardGift();
    }

    /**
     * Adds the menu red dot only while the slide component is not shown.
     */
    private void showMoreRedDot() {
        if (!mIsSlideFunctionComponentShown) {
            ICoreManagerBase.getCore(IBasicFunctionCore.class).addSlideMenuRedDot("WEEKSTARCARD_REDDOT");
        }
    }
    /**
     * Records the more-red-point flag through ensureFirstShownWeekCardMoreRedPoint on every call,
     * then removes the menu red dot.
     */
    private void hideMoreRedDot() {
        CoreFactory.getCore(IWeekStarCardCore.class).ensureFirstShownWeekCardMoreRedPoint();
        ICoreManagerBase.getCore(IBasicFunctionCore.class).removeSlideMenuRedDot("WEEKSTARCARD_REDDOT");
    }

    /**
     * Delivered on the named plugin bus; result 1 and result 2 each show their own toast, and any
     * other result shows nothing.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void onMobStarActRsp(IWeekStarClient_onMobStarActRsp_EventArgs event) {
        int result = event.mResult;
        MLog.debug(TAG, "[onMobStarActRsp] result =" + result);
        if (result == 1) {
            Toast.makeText(getContext(), "您已经开启了穿云箭活动，请勿重复开启！", 1).show();
        } else if (result == 2) {
            Toast.makeText(getContext(), "开启穿云箭活动失败，请重试！", 1).show();
        }
    }

    @BusEvent
    public void applyTreasureDiaglog(IWebViewClient_applyTreasureDiaglog_EventArgs event) {
        applyTreasureDiaglog();
    }

    /**
     * Of the listener's callbacks, only onOk acts; it opens the treasure fragment after the dialog
     * is dismissed.
     */
    public void applyTreasureDiaglog() {
        // The two false flags mean neither a back press nor a touch outside cancels the dialog.
        showOkDisDialog("加入主播珍爱团后才可以参与本活动，是否现在开通？", "开通", false, false,
                new DialogLinkManager.OkExitDialogListener() {
                    @Override
                    public void onMessageClick() {
                    }

                    @Override
                    public void onOk() {
                        showDifferentTreasureCard();
                    }

                    public void onCancel() {
                    }

                    @Override
                    public void onExit() {
                    }

                });
    }

    /**
     * Stops when there is no host component or the activity is invalid, since a child fragment
     * manager is needed.
     */
    private void showDifferentTreasureCard() {
        if (mComponent == null || !checkActivityValid()) {
            return;
        }
        FragmentManager sfm = mComponent.getChildFragmentManager();
        // Reuses a fragment already registered under TRULELOVE_TAG; only a new one gets the built
        // URL as its "url" argument.
        TreasureNewMainEntrance settingEntrance = (TreasureNewMainEntrance) sfm.findFragmentByTag(TRULELOVE_TAG);
        if (settingEntrance == null) {
            settingEntrance = new TreasureNewMainEntrance();
            String url = EntIdentity.appendTreasureUrlParams(EntIdentity.WebEntry.ture_love_new_web,
                    PublicApiManager.getToUid(),
                    ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid,
                    ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid,
                    LoginUtil.getUid());
            if (MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "[showDifferentTreasureCard] url::" + url);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            settingEntrance.setArguments(bundle);
        }
        // The isAdded check keeps the same fragment from being shown twice.
        if (!settingEntrance.isAdded()) {
            settingEntrance.show(sfm,
                    TRULELOVE_TAG);
        }
    }

    /**
     * outsideDisable and backDisable go directly to setCanceledOnTouchOutside and setCancelable,
     * so true allows cancelling and false blocks it.
     */
    private void showOkDisDialog(CharSequence message, CharSequence okTitle, boolean outsideDisable, boolean backDisable, final DialogLinkManager.OkExitDialogListener listener) {
        if (!checkActivityValid()) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "showOkDisDialog ActivityInvalid....");
            }
            return;
        }
        if (mBuilder == null) {
            mBuilder = new AlertDialog.Builder(getContext());
        }
        if (mDialog == null) {
            mDialog = mBuilder.create();
        }

        // A dialog already on screen is dismissed first, then shown again with fresh content.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog.setCancelable(backDisable);
        mDialog.setCanceledOnTouchOutside(outsideDisable);
        // The content layout is set after show() on each call, so the views below are looked up
        // again and their listeners replaced.
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.common_apply_dialog);

        TextView messageTextView = (TextView) window.findViewById(R.id.message_content_apply_common);
        // An empty message or title keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(message)) {
            messageTextView.setText(message);
        }
        messageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMessageClick();
                }
            }
        });
        TextView okButton = (TextView) window.findViewById(R.id.btn_ok_apply_common);
        if (!TextUtils.isEmpty(okTitle)) {
            okButton.setText(okTitle);
        }
        // Only titles longer than four characters are resized; the title "开通" has length 2, so it
        // keeps the layout's size.
        if (okTitle.length() > 4) {
            if (null != mContext) {
                // Screens 480 pixels wide or narrower get 14sp, wider screens get 16sp; with no
                // context the size falls back to 16sp.
                if (mContext.getResources().getDisplayMetrics().widthPixels <= 480) {
                    okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            } else {
                okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
        // With a null listener, OK and exit do nothing, not even dismiss the dialog.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    mDialog.dismiss();
                    listener.onOk();
                }
            }
        });
        View exitButton = window.findViewById(R.id.exit_dismiss_apply_common);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    mDialog.dismiss();
                    listener.onExit();
                }
            }
        });
    }

    /**
     * Null-safe check used by onDispose before dismissing.
     */
    private boolean isDialogShowing() {
        if (mDialog == null) {
            return false;
        } else {
            return mDialog.isShowing();
        }
    }

    /**
     * Dismisses only when the context, the dialog and its window all exist.
     */
    private void dismissDialog() {
        if (mContext != null && mDialog != null && mDialog.getWindow() != null) {
            mDialog.dismiss();
        }
    }

    @BusEvent
    public void showPublicChatMessage(IWebViewClient_showPublicChatMessage_EventArgs event) {
        // Event fields go straight into a channel notice message.
        long uid = event.getUid();
        String nick = event.getNick();
        String content = event.getContent();
        weekStarMessage(uid, nick, content);
    }
    /**
     * Builds a notice with the nick and content joined with no separator, coloured as one span;
     * for example, nick "A" and content "bc" give "Abc" with the colour spanning 0 to 3.
     */
    private void weekStarMessage(long uid, String nick, String content) {
        WeekStarChuanYunJianMessage message = new WeekStarChuanYunJianMessage();
        message.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
        message.uid = uid;
        message.text = nick + content;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message.text);
        ForegroundColorSpan nickSpan = new ForegroundColorSpan(Color.parseColor("#6DEAFF"));
        spannableStringBuilder.setSpan(nickSpan, 0, message.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.spannable = spannableStringBuilder;
        // The message is appended to the channel's message list through the channel link core.
        ICoreManagerBase.getChannelLinkCore().appendChannelMsg(message);
    }
    /*
     * 处理ui生命周期过程
     */

    @Override
    public void onModuleGone() {
        // Gone hides both entry views with GONE, invisible uses INVISIBLE and visible restores
        // VISIBLE; a view that has not been inflated yet is skipped.
        super.onModuleGone();
        if (chuanYunJianView != null) {
            chuanYunJianView.setVisibility(View.GONE);
        }
        if (mWeekStartCardSlideView != null) {
            mWeekStartCardSlideView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onModuleVisible() {
        // Entry views are restored only if they have been inflated.
        super.onModuleVisible();
        if (chuanYunJianView != null) {
            chuanYunJianView.setVisibility(View.VISIBLE);
        }
        if (mWeekStartCardSlideView != null) {
            mWeekStartCardSlideView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onModuleInvisible() {
        // INVISIBLE hides the entries but keeps their space in the menu layout.
        super.onModuleInvisible();
        if (chuanYunJianView != null) {
            chuanYunJianView.setVisibility(View.INVISIBLE);
        }
        if (mWeekStartCardSlideView != null) {
            mWeekStartCardSlideView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 事件绑定
     */
    private EventBinder mWeekStarModuleSniperEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused; bindEvent attaches this module's @BusEvent
        // handlers on each bind.
        if (mWeekStarModuleSniperEventBinder == null)
            mWeekStarModuleSniperEventBinder = new WeekStarModule$$EventBinder();
        mWeekStarModuleSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding is skipped if onEventBind never created the binder.
        if (mWeekStarModuleSniperEventBinder != null)
            mWeekStarModuleSniperEventBinder.unBindEvent();
    }
}
