/*
 * Attaches a floating encourage-gift view to a host container whenever the activity-scoped
 * EncourageGiftViewModule says it should be shown. init stores the container, fetches the view
 * model from the host FragmentActivity and observes isShowView. Each change is passed to
 * onEncourageViewVisibleChanged, which creates the view lazily, adds it once at the bottom-right,
 * reports the show event and toggles its visibility. init must be given a container whose context
 * is a FragmentActivity, or nothing is observed.
 */
package com.yy.mobile.ui.profile.encouragegift

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.unionyy.mobile.spdt.Spdt
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.statistic.IDataReportCore

class EncourageGiftForActPresenter {
    private var encourageGiftViewModule: EncourageGiftViewModule? = null

    private var encourageGiftView: EncourageGiftView? = null
    private var rootView: ViewGroup? = null

    companion object {
        const val TAG = "EncourageGiftViewModule"
    }

    /**
     * The view model is scoped to the activity, so an EncourageGiftView created in the same
     * activity shares this instance and its state.
     */
    fun init(rootView: ViewGroup?) {
        this.rootView = rootView
        rootView?.let { rootViewG ->
            if (rootViewG.context is FragmentActivity) {
                encourageGiftViewModule = ViewModelProviders.of(rootViewG.context as FragmentActivity)
                        .get(EncourageGiftViewModule::class.java)
                encourageGiftViewModule?.run {
                    isShowView?.observe(rootViewG.context as FragmentActivity,
                            Observer { t -> onEncourageViewVisibleChanged(t, rootViewG.context) })
                }
            }
        }
    }

    /**
     * A null value is ignored. Hiding only sets GONE and leaves the view attached, so a later show
     * reuses it without adding it again.
     */
    fun onEncourageViewVisibleChanged(isVisible: Boolean?, context: Context) {
        isVisible?.run {
            MLog.info(TAG, "isShowView changed:$this")
            if (!this) {
                encourageGiftView?.visibility = View.GONE
            } else {
                if (encourageGiftView == null) {
                    encourageGiftView = EncourageGiftView(rootView?.context)
                }
                val targetView = encourageGiftView
                if (targetView != null) {
                    // Adding happens only while the view has no parent, which keeps it from being
                    // added twice and limits the show report to the moment it is attached.
                    if (targetView.parent == null) {
                        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        // Margins are given in dp and truncated to whole pixels for the current
                        // screen.
                        layoutParams.rightMargin = ResolutionUtils.convertDpToPixel(6F, context).toInt()
                        layoutParams.bottomMargin = ResolutionUtils.convertDpToPixel(8F, context).toInt()
                        rootView?.addView(targetView, layoutParams)

                        //打点
                        Spdt.ofOrNull(IDataReportCore::class.java)?.reportOnShowGift()
                    }
                }
                encourageGiftView?.visibility = View.VISIBLE
            }
        }
    }

}
