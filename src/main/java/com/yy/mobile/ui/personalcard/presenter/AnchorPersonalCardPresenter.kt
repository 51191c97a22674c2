/*
 * Drives the anchor version of the personal info card. It sends statistics events when the card
 * opens, on a follow, and on navigation to the work page. It queries the anchor's sign info on
 * each resume unless the card is the user's own, and it closes the dialog on a close bus event. A
 * delayed task-tip key caught from the bus is held until onDestroy, which reposts it as a
 * show-tips event before the base teardown. Bus handlers are bound and unbound through a generated
 * event binder.
 */
package com.yy.mobile.ui.personalcard.presenter

import com.unionyy.mobile.spdt.annotation.XIAOMI
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.RxBus
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.live.statistic.LiveStatistic
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams
import com.yy.mobile.plugin.main.events.ICavalierClient_onShowTaskFinishTips_EventArgs
import com.yy.mobile.plugin.main.events.ICavalierClient_onTaskFinishDelayTips_EventArgs
import com.yy.mobile.ui.anchorInfoCard.AnchorCardDialogEvent
import com.yy.mobile.ui.personalcard.component.AnchorPersonalCardComponent
import com.yy.mobile.util.FP
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.social.hiido.SocialHiidoStatistic
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.artist.IArtistCore
import com.yymobile.core.mobilelive.IMobileLiveCore
import com.yymobile.core.pluginsconfig.IPluginPropertyCore
import com.yymobile.core.pluginsconfig.PluginPropertyKey
import com.yymobile.core.statistic.IHiidoStatisticCore
import com.yymobile.core.statistic.IHiidoStatisticNewCore

/**
 * 主播名片的子类
 */
class AnchorPersonalCardPresenter : BasePersonalCardPresenter<AnchorPersonalCardComponent>() {

    private var mOwId: Long = 0
    /**
     * Set only by onTaskFinishDelayTips for the key "8", and cleared by showCurrentTaskTips once
     * posted.
     */
    private var mDelayTipsTaskId: String? = null
    private var mAnchorPersonalCardPresenterSniperEventBinder: EventBinder<AnchorPersonalCardPresenter>? = null

    /**
     * key2 is added only when the channel link core has current channel info; key1 is the card's
     * uid and key3 is always "1".
     */
    fun reportInitStatistic() {
        val proterty = Property()
        proterty.putString("key1", mUid.toString())
        channelLinkCore?.currentChannelInfo?.let {
            proterty.putString("key2", "${it.topSid}")
        }
        proterty.putString("key3", "1")
        CoreFactory.getCore(IHiidoStatisticCore::class.java).sendEventStatistic(LoginUtil.getUid().toLong(), "51004", "0022", proterty)
    }

    /**
     * Returns without sending when there is no channel link core or no current channel. An event
     * is sent only for a follow (isAttention true), carrying the current top mic id and the top
     * channel id.
     */
    override fun reportSubscibeStatistic(isAttention: Boolean) {
        if (ICoreManagerBase.getChannelLinkCore() == null || ICoreManagerBase.getChannelLinkCore().currentChannelInfo == null) {
            return
        }

        val anchorId = ICoreManagerBase.getChannelLinkCore().currentTopMicId
        val channelId = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid.toString()
        if (isAttention) {
            CoreFactory.getCore(IHiidoStatisticNewCore::class.java).sendEventStatistic(XIAOMI::class, "10001", "0005",
                    hashMapOf("key1" to anchorId.toString(), "key2" to channelId))
        }
    }

    override fun onResume() {
        super.onResume()
        queryArtistSignInfo()
    }

    /**
     * When params, or its canShowView answer, is null, the elvis branch returns the plugin config
     * flag directly; that flag defaults to true if the core is missing or the value is not a
     * Boolean. Otherwise the result is canShowView for the Sign button.
     */
    fun canShowSign(): Boolean {
        if(params?.canShowView(PersonalInfoCardParams.OrignBtn.Sign)?.let {
                    it
                }?:let{
            return  ICoreManagerBase.getCore(IPluginPropertyCore::class.java)
                    ?.getCustomerConfig(PluginPropertyKey.OpenAnchorCardSignLayout.key, true) as? Boolean? ?: true
        })
        {
            return  true
        }
        return false

    }

    /**
     * Skipped for the user's own card; otherwise asks the artist core for sign info on a
     * one-element set holding mUid.
     */
    private fun queryArtistSignInfo() {
        if (isSelf()) {
            return
        }
        val uids = HashSet<Uint32>()
        uids.add(Uint32.toUInt(mUid))
        CoreFactory.getCore(IArtistCore::class.java)
                .questArtistSignInfo(0, uids, "", 1, 1, 1, 1)
    }

    /**
     * Runs synchronously on the bus. Any key other than "8" is ignored, and a key stored earlier
     * is kept.
     */
    @BusEvent(sync = true)
    fun onTaskFinishDelayTips(bus: ICavalierClient_onTaskFinishDelayTips_EventArgs) {
        val key = bus.key;
        if (!FP.empty(key) && key == "8") {
            MLog.info(TAG, "onTaskFinishDelayTips-- key=" + key);
            mDelayTipsTaskId = key
        }
    }

    /**
     * Posts the stored key at most once, then clears it so that a repeated call posts nothing.
     */
    private fun showCurrentTaskTips() {
        mDelayTipsTaskId?.let {
            RxBus.getDefault().post(ICavalierClient_onShowTaskFinishTips_EventArgs(mDelayTipsTaskId))
            mDelayTipsTaskId = null
        }
    }

    /**
     * Both branches send the same statistics event, and the check only picks the destination. A
     * logged-in user who is mobile-live goes to the routed user view with the anchor uid; anyone
     * else goes to the navigation API's anchor info page, opened from the view's activity.
     */
    fun toWorkPage() {
        val mobileLiveCore = ICoreManagerBase.getCore(IMobileLiveCore::class.java)
        if (mobileLiveCore.isLoginUserMobileLive) {
            ICoreManagerBase.getCore(IHiidoStatisticCore::class.java).sendEventStatistic(
                    LoginUtil.getUid().toLong(),
                    "51004",
                    "0002",
                    getChannelProperty())
            ARouter.getInstance().build("/User/View").withLong("extra_anchor_uid", mUid).navigation(view?.context)
        } else {
            ICoreManagerBase.getCore(IHiidoStatisticCore::class.java).sendEventStatistic(
                    LoginUtil.getUid().toLong(),
                    "51004",
                    "0002",
                    getChannelProperty())
            CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)?.toAnchorInfo(view?.activity, mUid, 2)
        }
        // These two events are sent after either navigation.
        LiveStatistic.liveChannelBaseProperty(LoginUtil.getUid(), "51001", "0050")
        SocialHiidoStatistic.sendStatisticEvent(LoginUtil.getUid(), "52701", "0023")
    }

    /**
     * Example: with channel info present and the anchor followed, the property holds key1 top sid,
     * key4 sub sid, key3 top mic id and key2 "2". Without channel info, only key3 and key2 are
     * set.
     */
    private fun getChannelProperty(): Property {
        val mChannelProoerty = Property()
        val channelInfo = ICoreManagerBase.getChannelLinkCore().currentChannelInfo
        if (channelInfo != null) {
            mChannelProoerty.putString("key1", channelInfo.topSid.toString())
            mChannelProoerty.putString("key4", channelInfo.subSid.toString())
        }
        mChannelProoerty.putString("key3", ICoreManagerBase.getChannelLinkCore().currentTopMicId.toString())
        if (isFollowed()) {
            mChannelProoerty.putString("key2", "2")
        } else {
            mChannelProoerty.putString("key2", "1")
        }
        return mChannelProoerty
    }

    /**
     * Dismisses the card with dismissAllowingStateLoss only when the event says to close; any
     * other event is only logged.
     */
    @BusEvent
    fun onReceiveCloseEvent(event: AnchorCardDialogEvent){
        MLog.info(TAG, "AnchorCardDialogEvent isClose value is ${event.isClose}")
        if (event.isClose){
            view?.dismissAllowingStateLoss()
        }
    }



    /**
     * Pending task tips are posted before the base presenter tears down.
     */
    override fun onDestroy() {
        showCurrentTaskTips()
        super.onDestroy()
    }

    // Binds the @BusEvent handlers through the generated event binder
    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused, so each later bind call binds again with the same
        // instance.
        if (mAnchorPersonalCardPresenterSniperEventBinder == null) {
            mAnchorPersonalCardPresenterSniperEventBinder = `AnchorPersonalCardPresenter$$EventBinder`()
        }
        mAnchorPersonalCardPresenterSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // The binder is kept after unbinding, so a later onEventBind reuses it.
        mAnchorPersonalCardPresenterSniperEventBinder?.unBindEvent()
    }
}
