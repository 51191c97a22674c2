/*
 * The base for personal-card presenters. It holds the card's uid and params, a channel link core
 * fetched once per instance, and the follow state. It also offers empty lifecycle hooks that the
 * card component calls and subclasses override.
 */
package com.yy.mobile.ui.personalcard.presenter

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkCore

/**
 * 名片 presenter 的基类：名片的用户、参数和频道，以及名片调用的生命周期
 */
open class BasePersonalCardPresenter<V : MvpView> : MvpPresenter<V>() {

    protected val TAG: String = javaClass.simpleName
    var mUid: Long = 0
    var params: PersonalInfoCardParams? = null
    /**
     * Fetched at construction and typed nullable, so every use needs a null check.
     */
    protected val channelLinkCore: IChannelLinkCore? = ICoreManagerBase.getChannelLinkCore()
    protected var mIsFollowed = false

    /**
     * True when the card's uid equals the logged-in uid from LoginUtil.
     */
    fun isSelf(): Boolean = mUid == LoginUtil.getUid()

    fun isFollowed(): Boolean = mIsFollowed

    /**
     * The hooks are empty here, so a subclass does only what it overrides.
     */
    open fun onResume() {}

    open fun onDestroy() {}

    open fun onEventBind() {}

    open fun onEventUnBind() {}

    open fun reportSubscibeStatistic(isAttention: Boolean) {}
}
