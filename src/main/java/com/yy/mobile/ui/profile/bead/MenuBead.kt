/*
 * Necklace bead that inflates a menu icon with a red-dot badge, opens the slide functions panel on
 * tap, and manages a private-chat tip. In landscape the bead hides itself; in portrait it shows
 * itself and reports a show event. Every orientation or visibility change recomputes the red dot
 * from the basic-function core's red-dot list. MenuBeadPresenter gets the bead's create and
 * destroy calls and supplies the latest chat uid, which the tip's profile prefetch and privateChat
 * both use.
 */
package com.yy.mobile.ui.profile.bead

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.unionyy.mobile.spdt.Spdt
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadTips
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicfunction.BasicFunctionViewUtils
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.profile.ui.MenuContext
import com.yy.mobile.util.isLandScape
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.profile.IProfileCore
import com.yymobile.core.statistic.IDataReportCore
import com.yymobile.core.statistic.IHiidoStatisticCore

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

open class MenuBead(val menuContext: MenuContext, necklace: NecklaceContext) : Bead(necklace) {
    companion object {
        const val TAG = "MenuBead"
    }

    /**
     * Built with this bead, and started and stopped from onCreate and onDestroy.
     */
    private var menuPresenter = MenuBeadPresenter(this)

    /**
     * Resolved on first access without locking, so it is meant to be read from one thread only.
     */
    private val mBasicFunctionCore by lazy(LazyThreadSafetyMode.NONE) {
        ICoreManagerBase.getCore(IBasicFunctionCore::class.java)
    }

    /**
     * Both stay null until onCreateView runs with a non-null activity, so the show, hide and
     * dismiss helpers do nothing before then.
     */
    private var redDot: View? = null
    private var privateMsgTip: BeadTips? = null

    @SuppressLint("InflateParams")
    override fun onCreateView(): View? {
        return menuContext.activity?.let {
            // Inflating with a non-null root attaches the layout to the new wrap-content
            // FrameLayout and returns that FrameLayout, so rootView is the wrapper and the red dot
            // is found among its children.
            val rootView = LayoutInflater.from(it).inflate(getRootLayoutResId(), FrameLayout(it).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })
            redDot = rootView.findViewById<ImageView>(R.id.btn_more_menu_red_dot)
            privateMsgTip = MenuBeadTips(this,rootView, this, menuContext.activity)
            return rootView
        }
    }


    /**
     * A subclass may return another layout; redDot is then null unless that layout also has
     * btn_more_menu_red_dot.
     */
    open fun getRootLayoutResId() :Int{
        return R.layout.icon_interactive_expand_menu
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        view.setOnClickListener {
            val absChannelController = ICoreManagerBase.getCore(AbsChannelControllerCore::class.java)

            // The panel opens unless a channel controller exists and intercepts it; with no
            // controller there is no interception. The report and the red-dot removal run in both
            // cases.
            if (absChannelController == null || !absChannelController.isInterceptShowSlideFunctionsComponent) {
                mBasicFunctionCore.showSlideFunctionsComponent()
            }
            Spdt.ofOrNull(IDataReportCore::class.java)?.reportMenuBeadOnClick()
            ICoreManagerBase.getCore(IBasicFunctionCore::class.java).removeSlideMenuRedDot("MenuBead")
        }

    }
    override fun onCreate() {
        super.onCreate()
        updateIconVisibility(menuContext.activity.isLandScape)
        menuPresenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        menuPresenter.onDestroy()
    }


    override fun onOrientationChange(isLandscape: Boolean) {
        super.onOrientationChange(isLandscape)
        updateIconVisibility(isLandscape)
    }


    override fun onVisibleChange(visible: Boolean, position: Int) {
        super.onVisibleChange(visible, position)
        updateSlideMenuRedDotInfo()
    }



    private fun updateIconVisibility(isLandscape: Boolean) {
        if (isLandscape) {
            necklace.requestHideSelf()
        } else {
            necklace.requestShowSelf()
            Spdt.ofOrNull(IDataReportCore::class.java)?.reportMenuBeadShow()
        }

        updateSlideMenuRedDotInfo()
    }

    private fun updateSlideMenuRedDotInfo() {

        // The red dot shows only when the activity is valid, the list is non-null and non-empty,
        // and the bead is visible. Two entries in the list with the bead not visible still hide
        // it.
        if (!menuContext.checkActivityValid() || mBasicFunctionCore.slideMenuRedDotList == null || (mBasicFunctionCore.slideMenuRedDotList.size <= 0 || !necklace.isVisible())) {
            hideRedDot()
        } else {
            showRedDot()
        }
    }

    fun getNecklaveVisble(): Boolean {
        return necklace.isVisible()
    }

    @SuppressLint("CheckResult")
    fun showPrivateChatTips() {
        // Calls made while the tip is open return here, so the timer below never starts a second
        // time.
        if (privateMsgTip?.isShowing() == true) return

        privateMsgTip?.show(10000)
        // After 500 ms on a background thread, the profile of the latest chat partner is requested
        // only if it is not cached. Errors are dropped.
        Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe({
            (ICoreManagerBase.getCore(IProfileCore::class.java))?.let { pc ->
                val uid = menuPresenter.getLatestChatUid()
                MLog.info(TAG, "showPrivateChatTips: uid from $uid")
                if (pc.getCachedProfileInfo(uid) == null)
                    pc.requestProfile(uid)
            }
        }, { })
    }

    fun dismissPrivateChatTips(): Unit? {
        return privateMsgTip?.dismiss()
    }

    fun showRedDot():View? {
        return redDot?.apply { visibility = View.VISIBLE }
    }

    fun hideRedDot():View?{
        return redDot?.apply { visibility = View.GONE }
    }

    internal fun privateChat() {
        if (LoginUtil.isLogined()) {
            val uid = menuPresenter.getLatestChatUid()
            val absChannelController = ICoreManagerBase.getCore(AbsChannelControllerCore::class.java)
            // Same rule as the menu click: opening is skipped only when a controller exists and
            // intercepts this uid.
            if (absChannelController == null || !absChannelController.isInterceptPrivateChatComponent(uid,menuContext.childFragmentManager)) {
                BasicFunctionViewUtils.showPrivateChatComponent(menuContext.childFragmentManager, uid)
            }
            ICoreManagerBase.getCore(IHiidoStatisticCore::class.java).sendEventStatistic(
                LoginUtil.getUid(),
                "51032",
                "0010"
            )
        } else {
            // A logged-out user gets the login dialog only when the activity is valid and the
            // fragment API is registered; otherwise nothing opens.
            if (menuContext.checkActivityValid() && CoreApiManager.getInstance() != null &&
                CoreApiManager.getInstance()
                    .getApi(BaseFragmentApi::class.java) != null
            ) {
                CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)
                    .showLoginDialog(
                        menuContext.activity
                    )
            }
        }
        privateMsgTip?.dismiss()
    }

    /**
     * Ignores lifecycle and beadsConfig; each create returns a new bead bound to the same
     * MenuContext.
     */
    class Factory(private val menuContext: MenuContext) : BeadFactory {
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): MenuBead {
            return MenuBead(menuContext, necklace)
        }
    }


}
