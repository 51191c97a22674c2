/*
 * Renders a gift button as one bead of a necklace bar, decides from channel mode and chat-input
 * state whether the bead is shown, and opens or hides the gift panel fragments on a tap or on bus
 * events. Bus events arrive through the @BusEvent handlers once onEventBind has bound the
 * generated binder. They funnel into toggle/show/hide for visibility, onChangeGiftIconState and
 * setGiftIconState for the icon look, and loadGift or the hide*Gift methods for the panels. The
 * icon state is not held in the bead but read and written through PublicApiManager.giftIconState,
 * so other code sees the same value. Stored PK first-charge packet info can override the requested
 * icon state while a PK is showing. Delayed Runnables on a main-looper Handler show a once-a-day
 * guide tip and a result web dialog, and onDestroy removes both.
 */
package com.yy.mobile.ui.profile.bead

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.res.Resources
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView

import com.duowan.mobile.entlive.events.IGiftUIListener_onChangeGiftIconState_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onPKStop_EventArgs
import com.duowan.mobile.entlive.events.ITouchComponentClient_onSwipeVertical_EventArgs
import com.duowan.mobile.entlive.events.WebOpenGiftComponentEventArgs
import com.unionyy.mobile.spdt.annotation.XIAOMI
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.live.module.giftmodule.event.NewPkShowGiftEvent
import com.yy.live.publicapi.PublicApiManager
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore
import com.yy.mobile.liveapi.gift.IGiftServiceApi
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadTips
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.liveapi.pk.IPkCore
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.plugin.main.events.IChannelTurntableClient_onLeaveTurnTable_EventArgs
import com.yy.mobile.plugin.main.events.IFirstRechargeClient_closeFirstReChargeDialog_EventArgs
import com.yy.mobile.plugin.main.events.IFirstRechargeClient_hideFirstReChargeRedHot_EventArgs
import com.yy.mobile.plugin.main.events.IFirstRechargeClient_loadGiftCompnont_EventArgs
import com.yy.mobile.plugin.main.events.IFirstRechargeClient_showFirstRechargeDialog_EventArgs
import com.yy.mobile.plugin.main.events.IFirstRechargeClient_showPkFirstRechargeDialog_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftButtonClick_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftIconChangeNotify_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftIconVisibleChanged_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftStateIconChangeNotify_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideFirstChargeRedhot_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideGiftComponentImmediately_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideGiftComponent_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideGiftIcon_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideImmediately_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onShowFirstChargeRedhot_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onShowGiftIcon_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_showGiftIconAnim_EventArgs
import com.yy.mobile.plugin.main.events.ISongChooseClient_loadGiftByEvent_EventArgs
import com.yy.mobile.plugin.main.events.IWebViewClient_closeActWindow_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.firstrecharge.core.MiPacketInfo
import com.yy.mobile.ui.gift.GiftComponent
import com.yy.mobile.ui.gift.NewPkGiftComponent
import com.yy.mobile.ui.gift.TalentScoutGiftComponent
import com.yy.mobile.ui.gift.core.IGiftUICore
import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository
import com.yy.mobile.ui.profile.ui.GiftContext
import com.yy.mobile.util.FP
import com.yy.mobile.util.TimeUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.AccountPref
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.ChannelInfoSupportUtil
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.gift.IGiftCore
import com.yymobile.core.gift.ShowGiftCompoentEventArgs
import com.yymobile.core.newpk.NewPkActivitiesGiftDataCore
import com.yymobile.core.noble.event.NobleEvent
import com.yymobile.core.statistic.IHiidoStatisticNewCore
import com.yymobile.core.statistic.VivoHiidoReport
import com.yymobile.core.talentscout.ITalentScoutCore
import com.yymobile.core.truelove.TrueLoveInfo

import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses can override giftIconResId, setGiftIconState, loadGift and the show*Gift methods.
 * giftContext supplies the activity, child fragment manager, parent view, toasts and the web
 * dialog used throughout.
 */
open class GiftBead(protected val giftContext: GiftContext,
                    private val lifecycle: Lifecycle, necklace: NecklaceContext) : Bead(necklace) {

    /**
     * The tags are how each gift panel is found again in the child fragment manager, so the show
     * and hide methods for a panel must use the same tag.
     */
    companion object {
        const val GIFT_COMPONET = "gift_componet"
        private const val GIFT_TALENT_SCOUT_COMPONET = "gift_talent_scout_componet"
        private const val GIFT_NEW_PK_COMPONENT = "gift_new_pk_component"
        /**
         * 首充礼包引导控件显示的保存日期标示
         */
        private const val PK_FIRSTCHARGE_GUID_PRE_DATE = "pk_firstcharge"
        /**
         * Account preference key, keyed per uid, that the click listener sets to 1 on the first
         * tap of the gift button.
         */
        private const val HAVE_CLICK_GIFTICON = "HAVE_CLICK_GIFTICON"
        private const val TAG = "GiftBead"
    }

    /**
     * Starts true, so the delayed result dialog is not shown before the lifecycle first reaches
     * ON_RESUME.
     */
    private var isPause = true

    /**
     * True while the icon is in the PK first-charge state. It is set at the end of
     * setGiftIconState and forced true in the not-logged-in landscape paths, and while true the
     * pkgift branch does not replace the icon.
     */
    private var isFirstCharge = false
    /**
     * Latest packet info kept by onMiPacketInfo. A result of 0 enables the pkfirstcharge override
     * in onChangeGiftIconState and onPKStart, and messageType 1 later sets it to 2, which ends
     * that override.
     */
    private var miPacketInfo: MiPacketInfo? = null
    private var isLandscape = false

    /**
     * Gift id and source type stored by openGiftComponent and consumed once by showGift, which
     * resets both.
     */
    protected var webSelectGiftType = 0
    protected var webOpenGiftComponentSourceType: WebOpenGiftComponentEventArgs.SourceType? = null

    override fun onCreate() {
        super.onCreate()
        // The initial visibility is hidden while chat input is active or the chat emotion panel is
        // shown; otherwise toggle decides from the channel mode.
        if (!ICoreManagerBase.getCore(IChatEmotionCore::class.java).chatInputState) {
            if (!ICoreManagerBase.getCore(IGiftCore::class.java).isChatEmotionShown) {
                toggle()
            } else {
                hide()
            }
        } else {
            hide()
        }
        // The observer is attached to the lifecycle passed into the bead, not to the activity's
        // lifecycle.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                isPause = false
                // 暂停期间未展示的结果页在恢复时补上
                if (mPkPacketWebUrl.isNotEmpty()) {
                    // Removing the pending post before running the runnable inline stops the
                    // dialog from also being triggered when the 250 ms post fires.
                    getHandler().removeCallbacks(delayShowResultPkWebView)
                    delayShowResultPkWebView.run()
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                isPause = true
            }
        })
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View? {
        val activity = giftContext.getActivity()
        if (activity != null) {
            // Inflated with a null parent, so the necklace supplies the layout params when it adds
            // the view.
            val view = LayoutInflater.from(activity).inflate(R.layout.button_interactive_gift, null)
            icon = view.findViewById<ImageView>(R.id.btn_gift)
            supportIcon = view.findViewById<Button>(R.id.btn_gift_support)
            redDotIcon = view.findViewById<ImageView>(R.id.btn_gift_red_dot)
            // The guide tip exists only when an activity was available here; every later use goes
            // through a null check or a safe call.
            mPkFirstChargeGiftTip = object : BeadTips(this, activity) {}
            return view
        }
        // Without an activity there is no view, and icon, supportIcon and redDotIcon stay null;
        // all later accesses to them use safe calls.
        return null
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        icon?.setOnClickListener(onClickListener)
        supportIcon?.setOnClickListener(onClickListener)
    }

    /**
     * 如果可见  改变此控件的状态
     */
    override fun onVisibleChange(visible: Boolean, position: Int) {
        super.onVisibleChange(visible, position)
        // When the bead becomes visible, the icon is redrawn from the shared state.
        // setGiftIconState ignores calls made before the view exists, and onChangeGiftIconState
        // redraws only while the bead is visible.
        if (visible) {
            val giftIconState: IGiftServiceApi.GiftIconState = PublicApiManager.giftIconState
            setGiftIconState(giftIconState)
        }

        // IGiftUICore stores the visibility, which onShowFirstChargeRedhot reads. The posted event
        // also reaches onGiftIconVisibleChanged in this bead, which clears the red dot when the
        // bead is hidden.
        ICoreManagerBase.getCore(IGiftUICore::class.java).setGiftIconVisible(visible)
        RxBus.getDefault().post(IGiftUIListener_onGiftIconVisibleChanged_EventArgs(visible))

    }

    override fun onDestroy() {

        // Both pending runnables are removed before super.onDestroy, so neither can fire against a
        // destroyed bead.
        getHandler().removeCallbacks(pkFirstChargeGuidShow)
        getHandler().removeCallbacks(delayShowResultPkWebView)
        if (mPkFirstChargeGiftTip != null) {
            mPkFirstChargeGiftTip!!.dismiss()
        }
        super.onDestroy()
    }

    override fun onOrientationChange(isLandscape: Boolean) {
        super.onOrientationChange(isLandscape)
        this.isLandscape = isLandscape
        if (necklace.isVisible()) {
            recordIconPosition()
        }

        // Applies only to not-logged-in users in first-charge state. Landscape shows the plain
        // gift icon and then forces isFirstCharge back to true, because setGiftIconState clears
        // it; a later portrait change therefore restores the pkfirstcharge icon.
        if (!LoginUtil.isLogined()) {
            if (isFirstCharge) {
                if (isLandscape) {
                    setGiftIconState(IGiftServiceApi.GiftIconState.gift)
                    isFirstCharge = true
                } else {
                    setGiftIconState(IGiftServiceApi.GiftIconState.pkfirstcharge)
                }
            }
        }
    }

    /**
     * The bead is shown only when business ids are supported and the current channel is in
     * MicQueue mode; every other case hides it.
     */
    private fun toggle() {
        if (ChannelInfoSupportUtil.isSupportBusinessId()) {
            if (channelCore.currentChannelInfo.channelMode === ChannelInfo.ChannelMode.MicQueue_Mode) {
                show()
            } else {
                hide()
            }
        } else {
            hide()
        }
    }

    private fun show() {
        necklace.requestShowSelf()
    }

    /**
     * Hiding is requested only while the bead is visible, so repeated hide events cause no extra
     * requests; show has no such check.
     */
    private fun hide() {
        if (necklace.isVisible()) {
            necklace.requestHideSelf()
        }
    }

    open fun giftIconResId(): Int {
        return R.drawable.ic_gift_mi
    }

    /**
     * Does nothing until onCreateView has produced the view; onVisibleChange reapplies the state
     * later. States not listed in the when keep the current look but still reset isFirstCharge.
     */
    open fun setGiftIconState(state: IGiftServiceApi.GiftIconState) {
        if (view == null) return

        when (state) {
            IGiftServiceApi.GiftIconState.gift -> {
                icon?.visibility = View.VISIBLE
                icon?.setImageResource(giftIconResId())
                supportIcon?.visibility = View.GONE
            }

            IGiftServiceApi.GiftIconState.pkgift -> {
                // In the pkgift state the support button replaces the icon only when first-charge
                // is not active, so the first-charge icon stays on top.
                if (!isFirstCharge) {
                    icon?.visibility = View.GONE
                    supportIcon?.visibility = View.VISIBLE
                    supportIcon?.setTextColor(Color.parseColor("#ffffff"))
                    supportIcon?.setBackgroundResource(R.drawable.icon_support_sel)
                }
            }
            IGiftServiceApi.GiftIconState.pkfirstcharge -> {
                icon?.visibility = View.VISIBLE
                icon?.setImageResource(R.drawable.ico_firstcharge_pk)
                supportIcon?.visibility = View.GONE
                // This statistic is sent every time the state is applied, including reapplies from
                // visibility and orientation changes.
                reportPKGiftPacketIconShow()
            }
            IGiftServiceApi.GiftIconState.arenagiftred -> {
                icon?.visibility = View.GONE
                supportIcon?.visibility = View.VISIBLE
                supportIcon?.setTextColor(Color.parseColor("#ffffff"))
                supportIcon?.setBackgroundResource(R.drawable.bg_arena_gift_icon_red)

            }
            IGiftServiceApi.GiftIconState.arenagiftbule -> {
                icon?.visibility = View.GONE
                supportIcon?.visibility = View.VISIBLE
                supportIcon?.setTextColor(Color.parseColor("#ffffff"))
                supportIcon?.setBackgroundResource(R.drawable.bg_arena_gift_icon_blue)
            }
            else -> {
            }
        }
        // Assigned after the when, so the pkgift branch above still sees the previous value.
        isFirstCharge = state == IGiftServiceApi.GiftIconState.pkfirstcharge
        recordIconPosition()
    }

    private fun recordIconPosition() {
        // Uses the support button when it is visible, otherwise the icon button.
        val ico = if (supportIcon != null && supportIcon?.visibility == View.VISIBLE) supportIcon else icon
        if (ico != null) {
            // Each call registers one layout listener on the chosen view and one activity
            // lifecycle observer, and the observer removes that listener on ON_DESTROY.
            val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                }
            }
            ico.viewTreeObserver.addOnGlobalLayoutListener(listener)
            giftContext.getActivity()?.lifecycle?.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    ico.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
            })
        }
    }

    @BusEvent
    fun onShowGiftIcon(busEventArgs: IGiftUIListener_onShowGiftIcon_EventArgs) {
        toggle()
    }

    @BusEvent
    fun onHideGiftIcon(busEventArgs: IGiftUIListener_onHideGiftIcon_EventArgs) {
        hide()
    }

    @BusEvent
    fun onChangeGiftIconState(busEventArgs: IGiftUIListener_onChangeGiftIconState_EventArgs) {
        val state = busEventArgs.state
        onChangeGiftIconState(state)
    }

    /**
     * Last requested state other than pkfirstcharge, initially gift. removePkFirstCharge requests
     * this state again when the PK or the packet ends.
     */
    private var lastState: IGiftServiceApi.GiftIconState = IGiftServiceApi.GiftIconState.gift

    /**
     * Example: with packet result 0 and a PK showing, a request for arenagiftred stores
     * arenagiftred in lastState but applies pkfirstcharge. removePkFirstCharge later requests
     * arenagiftred again.
     */
    private fun onChangeGiftIconState(state: IGiftServiceApi.GiftIconState) {

        MLog.info("GiftModule", "->onChangeGiftIconState state = $state, mGiftIconState = $mGiftIconState, miPacketInfo = $miPacketInfo")
        var state = state
        if (state != IGiftServiceApi.GiftIconState.pkfirstcharge) {
            lastState = state
        }
        if (miPacketInfo != null && miPacketInfo!!.result == 0) {
            val iPkCore = CoreFactory.getCore(IPkCore::class.java)
            if (iPkCore!!.isPkShow) {
                state = IGiftServiceApi.GiftIconState.pkfirstcharge
            }
        }
        // The icon is redrawn and the state-change event posted only when the shared state
        // actually changes. The general change-notify event below is posted on every call.
        if (mGiftIconState != state) {
            mGiftIconState = state
            // While the bead is hidden only the shared state changes; onVisibleChange applies it
            // when the bead is shown.
            if (necklace.isVisible()) {
                setGiftIconState(state)
            }
            RxBus.getDefault().post(IGiftUIListener_onGiftStateIconChangeNotify_EventArgs())
        }
        RxBus.getDefault().post(IGiftUIListener_onGiftIconChangeNotify_EventArgs())
    }

    @BusEvent
    fun onPKStart(busEventArgs: IPKClient_onPKStart_EventArgs) {
        // Follows the same start path as onMiPacketInfo. The first-charge icon is set, and the
        // guide tip is rescheduled for 5000 ms later rather than queued a second time.
        if (miPacketInfo != null && miPacketInfo!!.result == 0) {
            onChangeGiftIconState(IGiftServiceApi.GiftIconState.pkfirstcharge)
            getHandler().removeCallbacks(pkFirstChargeGuidShow)
            getHandler().postDelayed(pkFirstChargeGuidShow, 5000L)
        }
        // Not-logged-in landscape users see the plain gift icon, and isFirstCharge is forced true
        // so that onOrientationChange restores the first-charge icon in portrait.
        if (isLandscape && !LoginUtil.isLogined()) {
            setGiftIconState(IGiftServiceApi.GiftIconState.gift)
            isFirstCharge = true
        }
    }

    @BusEvent
    fun onPKStop(busEventArgs: IPKClient_onPKStop_EventArgs) {
        removePkFirstCharge()
    }

    @BusEvent
    fun closeActWindow(busEventArgs: IWebViewClient_closeActWindow_EventArgs) {
        // The web dialog is hidden when params is empty, is "{}", cannot be parsed, or has no
        // "from" field, because getString throws on a missing key and from stays null. A non-empty
        // "from" keeps the dialog open.
        val params = busEventArgs.params
        MLog.info("dbg", "params=$params")
        var from: String? = null
        if (!FP.empty(params) && params != "{}") {
            try {
                val paramObj = JSONObject(params)
                from = paramObj.getString("from")
            } catch (e: JSONException) {
                MLog.error(TAG, e)
            }
        }
        if (com.yyproto.utils.FP.empty(from)) {
            this.giftContext.hideWebDialog()
        }
    }

    /**
     * Cancels the pending guide tip and requests the last non-first-charge state. The override
     * still applies if the stored packet result is 0 and a PK is showing.
     */
    private fun removePkFirstCharge() {
        getHandler().removeCallbacks(pkFirstChargeGuidShow)
        onChangeGiftIconState(lastState)
    }

    private fun showPkFirstCharge() {
        MLog.info(TAG, "showPkFirstCharge")
        val iGiftUICore = ICoreManagerBase.getCore(IGiftUICore::class.java)
        // The tip is skipped while a gift panel is open or the bead is hidden. The date is not
        // stored in that case, so a later trigger can still show the tip the same day.
        if (iGiftUICore!!.isGiftComponentShow) {
            return
        }
        if (!necklace.isVisible()) {
            return
        }
        val accountPref = AccountPref.instance(LoginUtil.getUid())
        // Dates are compared as formatted strings, so the tip appears at most once per uid per
        // calendar day.
        val today = TimeUtils.getFormatTimeString(System.currentTimeMillis(), "year-mon-day")
        val lastDate = accountPref.getString(PK_FIRSTCHARGE_GUID_PRE_DATE, "")

        if (today == lastDate) {
            MLog.info(TAG, "showPkFirstCharge but today has already shown.")
        } else {
            MLog.info(TAG, "showPkFirstCharge in $today. and the last is $lastDate.")
            // The tip is shown for 10000 ms, and today's date is saved only when the tip is
            // actually shown.
            mPkFirstChargeGiftTip?.show(10000L)
            accountPref.putString(PK_FIRSTCHARGE_GUID_PRE_DATE, today)
        }
    }

    @BusEvent
    fun showFirstRechargeDialog(busEventArgs: IFirstRechargeClient_showFirstRechargeDialog_EventArgs) {
        val url = busEventArgs.url
        // Gift panels are hidden before the dialog opens.
        onHideGiftComponent()
        // Sizes are given in dp and converted with the system density. For example, at density 3.0
        // the dialog is 780 x 1008 px.
        this.giftContext.showWebDialog(url, (260 * Resources.getSystem().displayMetrics.density).toInt(), (336 * Resources.getSystem().displayMetrics.density).toInt())
    }

    @BusEvent
    fun showPkFirstRechargeDialog(busEventArgs: IFirstRechargeClient_showPkFirstRechargeDialog_EventArgs) {
        val url = busEventArgs.url
        onHideGiftComponent()
        // Uses the same conversion, so at density 2.0 this dialog is 600 x 708 px.
        this.giftContext.showWebDialog(url, (300 * Resources.getSystem().displayMetrics.density).toInt(), (354 * Resources.getSystem().displayMetrics.density).toInt())
    }

    @BusEvent
    fun closeFirstReChargeDialog(busEventArgs: IFirstRechargeClient_closeFirstReChargeDialog_EventArgs) {
        this.giftContext.hideWebDialog()
    }

    @BusEvent
    fun loadGiftByEvent(busEventArgs: ISongChooseClient_loadGiftByEvent_EventArgs) {
        MLog.info("GiftBead", "ISongChooseClient loadGift")
        loadGift()
    }

    @BusEvent
    fun loadGiftCompnont(busEventArgs: NewPkShowGiftEvent) {
        loadGift(false, busEventArgs)
    }

    @BusEvent
    fun loadGiftCompnont(busEventArgs: IFirstRechargeClient_loadGiftCompnont_EventArgs) {
        loadGift()
    }

    @BusEvent
    fun onShowGiftComponent(eventArgs: ShowGiftCompoentEventArgs) {
        loadGift(eventArgs.loadBagFirst, null)
    }

    fun loadGift() {
        loadGift(false, null)
    }

    /**
     * Checks run in order: a valid activity, then the network check (which must return true), then
     * the police channel, which is refused with a toast. Without business-id support only a toast
     * chosen by channel type is shown. With it, new PK mode takes priority over talent scout mode,
     * which takes priority over the plain panel.
     */
    open fun loadGift(loadBagFirst: Boolean, newPkShowGiftEvent: NewPkShowGiftEvent?) {
        if (!this.giftContext.checkActivityValid()) {
            return
        }
        if (this.giftContext.checkNetToast()) {
            if (channelCore.isChannelPOLICE) {
                this.giftContext.toast(R.string.str_forbid_gift_with_userInfo_channelPolice)
                return
            }

            // Marked as shown before the panel is chosen, on every path that passes the police
            // check.
            GiftConfigRepository.setGiftComponentShowed(true)
            if (ChannelInfoSupportUtil.isSupportBusinessId()) {
                if (isNewPkNow) {
                    showNewPkGift(newPkShowGiftEvent)
                } else {
                    val iTalentScoutCore = ICoreManagerBase.getCore(ITalentScoutCore::class.java)
                    if (iTalentScoutCore!!.isTalentScoutMode) {
                        showTalentScoutGift()
                    } else {
                        ICoreManagerBase.getCore(IHiidoStatisticNewCore::class.java).sendEventStatistic(XIAOMI::class, "10202", "0002")
                        showGift(loadBagFirst)
                    }
                }
            } else {
                if (channelCore.currentChannelInfo.channelType === ChannelInfo.ChannelType.NULL_TYPE) {
                    MLog.info(TAG, "loadGift .channelType is  NULL_TYPE")
                    this.giftContext.toast(R.string.str_cant_channel_null_type_error)
                } else {
                    MLog.info(TAG, "loadGift .channelType is not Ent_Type ")
                    this.giftContext.toast(R.string.str_cant_send_gift_channel_type_error)
                }
            }
        }
    }

    @BusEvent
    fun onHideGiftComponent(busEventArgs: IGiftUIListener_onHideGiftComponent_EventArgs) {
        onHideGiftComponent()
    }

    private fun onHideGiftComponent() {
        // Hides all three panels with animation enabled, since withoutAnim is false.
        hideGift(false)
        hideTalentScoutGift()
        hideNewPkGift()
    }

    @BusEvent
    fun onHideGiftComponentImmediately(busEventArgs: IGiftUIListener_onHideGiftComponentImmediately_EventArgs) {
        // The event's anim flag is passed straight through as withoutAnim.
        val anim = busEventArgs.anim
        hideGift(anim)
        hideTalentScoutGift()
        hideNewPkGift()
    }

    private fun hideGift(withoutAnim: Boolean) {
        val fm = this.giftContext.getChildFragmentManager()
        var fragment = fm.findFragmentByTag(GIFT_COMPONET)
        val ft = fm.beginTransaction()
        // The transaction is committed even when nothing was hidden. commitAllowingStateLoss lets
        // it run after state has been saved, at the cost of losing the change if the activity is
        // restored.
        if (fragment != null && !fragment.isHidden) {
            (fragment as GiftComponent).setAnimDisable(withoutAnim)
            ft.hide(fragment)
        }
        ft.commitAllowingStateLoss()
    }

    private fun hideTalentScoutGift() {
        val fm = this.giftContext.getChildFragmentManager()
        var fragment = fm.findFragmentByTag(GIFT_TALENT_SCOUT_COMPONET)
        val ft = fm.beginTransaction()
        if (fragment != null && fragment.isAdded && !fragment.isDetached && !fragment.isHidden) {
            ft.hide(fragment)
        }
        ft.commitAllowingStateLoss()
    }

    private fun hideNewPkGift() {
        val fm = this.giftContext.getChildFragmentManager()
        val fragment = fm.findFragmentByTag(GIFT_NEW_PK_COMPONENT)
        val ft = fm.beginTransaction()
        if (fragment != null && fragment.isAdded && !fragment.isDetached && !fragment.isHidden) {
            ft.hide(fragment)
        }
        ft.commitAllowingStateLoss()
    }

    /**
     * New PK mode is active whenever the data core's status is anything other than STATUS_NONE.
     */
    private val isNewPkNow: Boolean
        get() = NewPkActivitiesGiftDataCore.getInstance().mStatus != NewPkActivitiesGiftDataCore.getInstance().STATUS_NONE

    protected open fun showNewPkGift(newPkShowGiftEvent: NewPkShowGiftEvent?) {
        val fm = this.giftContext.getChildFragmentManager()
        // Reuses the fragment found by tag, otherwise creates a new one. The pull-up event and
        // other settings are applied before the transaction is built.
        val fragment = fm.findFragmentByTag(GIFT_NEW_PK_COMPONENT) as? NewPkGiftComponent ?: Fragment.instantiate(this.giftContext.getActivity(), NewPkGiftComponent::class.java.getCanonicalName()) as NewPkGiftComponent

        fragment.setPullUpEvent(newPkShowGiftEvent)
        fragment.setFrom("other")
        fragment.setTrueLoveUserAutoFlower(TrueLoveInfo.MyTrueLoveInfo.isTrueLoveUserAutoFlower())
        val ft = fm.beginTransaction()
        // Takes one of three actions: attach a detached fragment, add a new one to the parent view
        // under its tag, or show a hidden one. An already added, visible fragment only receives
        // the new settings.
        if (fragment.isDetached) {
            ft.attach(fragment)
        } else if (!fragment.isAdded()) {
            ft.add(this.giftContext.getParentView().getId(), fragment, GIFT_NEW_PK_COMPONENT)
        } else if (fragment.isHidden()) {
            ft.show(fragment)
        }
        ft.commitAllowingStateLoss()
    }

    protected open fun showTalentScoutGift() {
        val fm = this.giftContext.getChildFragmentManager()
        var fragment = fm.findFragmentByTag(GIFT_TALENT_SCOUT_COMPONET)
        if (fragment == null) {
            fragment = Fragment.instantiate(this.giftContext.getActivity(), TalentScoutGiftComponent::class.java.getCanonicalName())
        }
        val ft = fm.beginTransaction()
        if (fragment.isDetached) {
            ft.attach(fragment)
        } else if (!fragment.isAdded()) {
            ft.add(this.giftContext.getParentView().getId(), fragment, GIFT_TALENT_SCOUT_COMPONET)
        } else if (fragment.isHidden()) {
            ft.show(fragment)
        }
        // These settings apply only when the fragment is a GiftComponent.
        if (fragment is GiftComponent) {
            fragment.setFrom("other")
            fragment.setTrueLoveUserAutoFlower(TrueLoveInfo.MyTrueLoveInfo.isTrueLoveUserAutoFlower())
        }
        ft.commitAllowingStateLoss()
    }

    protected open fun showGift(loadBagFirst: Boolean) {
        val fm = this.giftContext.getChildFragmentManager()
        var fragment = fm.findFragmentByTag(GIFT_COMPONET)
        if (fragment == null) {
            fragment = GiftComponent.newInstance()
        }
        val ft = fm.beginTransaction()
        // Unlike the other two panels, showGift always calls show, even on a panel that is already
        // visible.
        if (fragment.isDetached) {
            ft.attach(fragment)
        } else if (!fragment.isAdded()) {
            ft.add(this.giftContext.getParentView().id, fragment, GIFT_COMPONET)
        }
        if (fragment is GiftComponent) {
            fragment.setFrom("other")
            fragment.setLoadBagFirst(loadBagFirst)
            fragment.setTrueLoveUserAutoFlower(TrueLoveInfo.MyTrueLoveInfo.isTrueLoveUserAutoFlower())
            // The web-requested gift id is used once and reset to 0, so a later plain tap does not
            // preselect it.
            fragment.setSelectFixedGiftById(webSelectGiftType)
            webSelectGiftType = 0
            // A turntable source turns on the banner once and then falls back to Genaral.
            if (webOpenGiftComponentSourceType === WebOpenGiftComponentEventArgs.SourceType.Turntabel) {
                webOpenGiftComponentSourceType = WebOpenGiftComponentEventArgs.SourceType.Genaral
                fragment.isNeedShowTurntableBanner = true
            }
        }
        ft.show(fragment).commitAllowingStateLoss()
    }

    /**
     * Backed by PublicApiManager, so the value is shared with code outside this bead.
     */
    private var mGiftIconState: IGiftServiceApi.GiftIconState
        get() = PublicApiManager.giftIconState
        set(giftIconState) {
            PublicApiManager.giftIconState = giftIconState
        }

    private val channelCore: IChannelLinkCore
        get() = ICoreManagerBase.getChannelLinkCore()

    @BusEvent
    fun onMiPacketInfo(newPacketInfo: MiPacketInfo) {
        // For messageType 1, any stored packet is marked result 2 so the pkfirstcharge override
        // stops, and the tip is dismissed and the icon restored. The result page URL is then shown
        // after 250 ms, or on the next resume if the bead is paused.
        if (newPacketInfo.messageType == 1) {
            if (miPacketInfo != null) {
                miPacketInfo!!.result = 2
            }
            if (mPkFirstChargeGiftTip != null) {
                mPkFirstChargeGiftTip!!.dismiss()
            }
            removePkFirstCharge()
            mPkPacketWebUrl = MiPacketInfo.PkPacketResultWebUrl
            getHandler().postDelayed(delayShowResultPkWebView, 250L)
            return
        }

        // For result 1 with messageType 2, the errmsg from extendInfo is toasted and the web
        // dialog closed, without storing the info.
        if (newPacketInfo.result == 1 && newPacketInfo.messageType == 2) {
            if (newPacketInfo.extendInfo != null) {
                val msg = newPacketInfo.extendInfo.get("errmsg") as String?
                this.giftContext.toast(msg)
            }
            this.giftContext.hideWebDialog()
            return
        }

        // Any other message replaces the stored info.
        miPacketInfo = newPacketInfo

        //表示pk首充已经开始
        if (newPacketInfo.result == 0) {
            val iPkCore = CoreFactory.getCore(IPkCore::class.java)
            if (iPkCore!!.isPkShow) {
                onChangeGiftIconState(IGiftServiceApi.GiftIconState.pkfirstcharge)
                getHandler().removeCallbacks(pkFirstChargeGuidShow)
                getHandler().postDelayed(pkFirstChargeGuidShow, 5000L)
            }
        }
    }


    /**
     * A non-empty value means a result dialog still has to be shown, and the resume observer
     * checks for this.
     */
    private var mPkPacketWebUrl = ""

    /**
     * While the bead is paused the URL is kept for the resume observer. After the dialog is shown
     * the URL is cleared, so each result is shown once.
     */
    private val delayShowResultPkWebView = Runnable {
        if (isPause) return@Runnable
        this.giftContext.showWebDialog(mPkPacketWebUrl, (260 * Resources.getSystem().displayMetrics.density).toInt(), (316 * Resources.getSystem().displayMetrics.density).toInt())
        mPkPacketWebUrl = ""
    }


    override fun onEventBind() {
        super.onEventBind()
        if (mGiftBeadSniperEventBinder == null) {
            mGiftBeadSniperEventBinder = `GiftBead$$EventBinder`()
        }
        mGiftBeadSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        if (mGiftBeadSniperEventBinder != null) {
            mGiftBeadSniperEventBinder!!.unBindEvent()
        }
    }


    @BusEvent
    fun onRecieveSwipeVertical(eventArgs: ITouchComponentClient_onSwipeVertical_EventArgs) {
        MLog.info(TAG, "onRecieveSwipeVertical")
        if (mPkFirstChargeGiftTip != null) {
            mPkFirstChargeGiftTip!!.dismiss()
        }
    }

    private fun showGiftIconRedDot() {
        redDotIcon?.visibility = View.VISIBLE
    }

    private fun hideGiftIconRedDot() {
        redDotIcon?.visibility = View.GONE
    }

    /**
     * All delayed work runs on the main looper, so the runnables may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val pkFirstChargeGuidShow = Runnable {
        showPkFirstCharge()
    }
    /**
     * openGiftComponent also calls this listener directly. In the pkfirstcharge state a
     * not-logged-in user only gets the login dialog. Otherwise the first tap is recorded, the
     * hide-immediately and click events are posted, a statistic is sent, the red dot and tip are
     * cleared, and the panel opens.
     */
    private val onClickListener = View.OnClickListener { v ->
        reportPKGiftPacketIconClick(v.id)
        if (mGiftIconState === IGiftServiceApi.GiftIconState.pkfirstcharge) {
            if (!LoginUtil.isLogined()) {
                LoginUtil.showLoginDialog(v.context)
                return@OnClickListener
            }
        }

        val accountPref = AccountPref.instance(LoginUtil.getUid())
        if (accountPref.getInt(HAVE_CLICK_GIFTICON, 0) == 0) {
            accountPref.putInt(HAVE_CLICK_GIFTICON, 1)
        }

        RxBus.getDefault().post(IGiftUIListener_onHideImmediately_EventArgs())
        RxBus.getDefault().post(IGiftUIListener_onGiftButtonClick_EventArgs(v))
        //mi礼包icon点击
        ICoreManagerBase.getCore(IHiidoStatisticNewCore::class.java).sendEventStatistic(XIAOMI::class, "10202", "0001")
        onHideFirstChargeRedhot(1)
        mPkFirstChargeGiftTip?.dismiss()
        hideGiftIconRedDot()
        loadGift()
    }


    /**
     * 礼物图标缩放动画，结束后按类型显示红点
     *
     * @param busEventArgs
     */
    @BusEvent
    fun showGiftIconAnim(busEventArgs: IGiftUIListener_showGiftIconAnim_EventArgs) {

        // Scales the bead root 1.0 to 1.2 and back on both axes over 300 ms. When the activity is
        // invalid, there is no view, or the bead is hidden, nothing runs, including the listener.
        fun animteGiftIcon(listener: Animator.AnimatorListener?) {
            val root = view
            if (!giftContext.checkActivityValid()
                    || root == null
                    || !necklace.isVisible()) {
                return
            }
            val animator = AnimatorSet()
            animator.playTogether(ObjectAnimator.ofFloat(root, "scaleX", 1.0f, 1.2f, 1.0f),
                    ObjectAnimator.ofFloat(root, "scaleY", 1.0f, 1.2f, 1.0f))
            listener?.run {
                animator.addListener(this)
            }
            animator.setDuration(300).start()
        }

        animteGiftIcon(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Only type 1 can lead to a red dot, and even then only after
                // onShowFirstChargeRedhot's checks.
                if (busEventArgs.type == 1) onShowFirstChargeRedhot(1) else Unit
            }
        })
    }

    @BusEvent
    fun onGiftIconVisibleChanged(busEventArgs: IGiftUIListener_onGiftIconVisibleChanged_EventArgs) {
        val visible = busEventArgs.visible
        if (!visible) {
            onHideFirstChargeRedhot(1)
        }
    }

    @BusEvent
    fun hideFirstReChargeRedHot(busEventArgs: IFirstRechargeClient_hideFirstReChargeRedHot_EventArgs) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[hideFirstReChargeRedHot],@@")
        }
        onHideFirstChargeRedhot(1)
    }

    @BusEvent
    fun onNobleModuleEvents(nobleEvent: NobleEvent?) {

        // A null event is ignored.
        nobleEvent ?: return

        when (nobleEvent.msgId) {
            3921 -> {
                if (nobleEvent.message is Int) {
                    // Example: 0x13 and 0x11 gives 17, so the dot shows; 0x01 gives 1 and shows;
                    // 0x10 gives 16 and does not. The outcome therefore depends only on the lowest
                    // bit.
                    val isNeedIconShowRedDot = ((nobleEvent.message) as Int) and 0x11
                    if (isNeedIconShowRedDot == 17 || isNeedIconShowRedDot == 0x01) {
                        showGiftIconRedDot()
                    }
                }
            }
        }
    }

    @BusEvent
    fun updateCurrentChannelInfo(busEventArgs: IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
        // Applies the same channel rule as toggle, plus the chat-input and chat-emotion checks
        // from onCreate.
        if (ChannelInfoSupportUtil.isSupportBusinessId()) {
            if (channelCore.currentChannelInfo.channelMode === ChannelInfo.ChannelMode.MicQueue_Mode) {
                val iChatEmotionCore = ICoreManagerBase.getCore(IChatEmotionCore::class.java)
                if (iChatEmotionCore.chatInputState) {
                    hide()
                } else {
                    val iGiftCore = ICoreManagerBase.getCore(IGiftCore::class.java)
                    if (iGiftCore.isChatEmotionShown) {
                        hide()
                    } else {
                        show()
                    }
                }
            } else {
                hide()
            }
        } else {
            hide()
        }
        MLog.info(TAG, "--updateCurrentChannelInfo---channelType=" + channelCore.currentChannelInfo.channelType +
                ",channelMode=" + channelCore.currentChannelInfo.channelMode)
    }

    @BusEvent
    fun onShowFirstChargeRedhot(busEventArgs: IGiftUIListener_onShowFirstChargeRedhot_EventArgs) {
        val type = busEventArgs.type
        onShowFirstChargeRedhot(type)
    }

    /**
     * The dot is shown only for type 1. It is cleared instead while a gift panel is open or while
     * IGiftUICore marks the icon as invisible.
     */
    private fun onShowFirstChargeRedhot(type: Int) {
        if (ICoreManagerBase.getCore(IGiftUICore::class.java)!!.isGiftComponentShow) {
            onHideFirstChargeRedhot(1)
            return
        }
        if (!ICoreManagerBase.getCore(IGiftUICore::class.java)!!.isGiftIconVisible) {
            onHideFirstChargeRedhot(1)
            return
        }
        if (type == 1) {
            showGiftIconRedDot()
        }
    }

    @BusEvent
    fun onHideFirstChargeRedhot(busEventArgs: IGiftUIListener_onHideFirstChargeRedhot_EventArgs) {
        val type = busEventArgs.type
        onHideFirstChargeRedhot(type)
    }

    /**
     * The type is ignored, so every hide request clears the dot.
     */
    private fun onHideFirstChargeRedhot(type: Int) {
        hideGiftIconRedDot()
    }

    @BusEvent
    fun leaveCurrentChannel(busEventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        // Cancels the pending tip and requests the gift state. The first-charge override can still
        // apply if the stored packet result is 0 and a PK is still showing.
        getHandler().removeCallbacks(pkFirstChargeGuidShow)
        onChangeGiftIconState(IGiftServiceApi.GiftIconState.gift)
    }

    @BusEvent
    fun openGiftComponent(args: WebOpenGiftComponentEventArgs) {
        // Both values are stored for showGift, which consumes them on the panel path. A turntable
        // source first posts a leave-turntable event.
        webSelectGiftType = args.giftType
        webOpenGiftComponentSourceType = args.sourceType
        if (args.sourceType == WebOpenGiftComponentEventArgs.SourceType.Turntabel) {
            RxBus.getDefault().post(IChannelTurntableClient_onLeaveTurnTable_EventArgs())
        }
        // The bead root view is passed as the clicked view, so the click statistic compares its
        // id, not a button id, with R.id.btn_gift.
        onClickListener.onClick(view)
    }

    private fun reportPKGiftPacketIconClick(viewId: Int) {
        // Counted only for the icon button while the state is pkfirstcharge; taps on the support
        // button are not counted.
        if (mGiftIconState === IGiftServiceApi.GiftIconState.pkfirstcharge) {
            if (viewId == R.id.btn_gift) {
                VivoHiidoReport.hiidoReport(VivoHiidoReport.FIRST_PAY_GIFT_PACKET_EVENT, VivoHiidoReport.PK_FIRST_PAY_PACKET_ICON_CLICK_LABEL)
            }
        }
    }

    private fun reportPKGiftPacketIconShow() {
        VivoHiidoReport.hiidoReport(VivoHiidoReport.FIRST_PAY_GIFT_PACKET_EVENT, VivoHiidoReport.PK_FIRST_PAY_PACKET_ICON_SHOW_LABEL)
    }


    /**
     * The view fields are filled by onCreateView and stay null until then, or for good when no
     * activity was available.
     */
    private var mPkFirstChargeGiftTip: BeadTips? = null
    private var icon: ImageView? = null
    private var supportIcon: Button? = null
    private var redDotIcon: View? = null
    private var mGiftBeadSniperEventBinder: EventBinder<GiftBead>? = null

    private fun getHandler() = handler

    /**
     * Each call creates a new bead sharing the factory's giftContext; beadsConfig is not used.
     */
    class Factory(private val giftContext: GiftContext) : BeadFactory {
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): GiftBead {
            return GiftBead(giftContext, lifecycle, necklace)
        }
    }
}
