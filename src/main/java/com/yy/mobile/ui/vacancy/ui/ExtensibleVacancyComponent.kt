/*
 * Fills up to three vacancy slots in the layout with swipeable pages of config-driven fragments,
 * each slot having an optional page indicator and auto-scroll. The presenter is created lazily
 * from isAudience and receives this component as its ExtensibleVacancyUi. It is started in
 * onViewCreated and stopped in onDestroyView, and viewDestroyed makes the layout-change methods
 * ignore calls that arrive after the view is gone. The bus event binder is bound with each new
 * view and unbound after it is destroyed, and a chat-input switch event hides or shows the whole
 * vacancy root. Two layout modes move the diamond block and the first slot: fixed dp margins, or a
 * first-slot margin computed from the video top.
 */
package com.yy.mobile.ui.vacancy.ui

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewCompat
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.gyf.immersionbar.ImmersionBar
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser.VideoLayoutConstants
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig
import com.yy.mobile.ui.vacancy.presenter.ExtensibleVacancyPresenter
import com.yy.mobile.ui.vacancy.presenter.IExtensibleVacancyPresenter
import com.yy.mobile.util.log.MLog

import kotlin.LazyThreadSafetyMode

class ExtensibleVacancyComponent : Component<MvpPresenter<MvpView>, MvpView>(), ExtensibleVacancyUi {

    /**
     * Defaults to true and is read by the margin methods and by the presenter factory, so it must
     * hold its final value before the presenter is first accessed.
     */
    @Autowired(name = "isAudience", desc = "false表示开播端，true表示观众端")
    var isAudience = true
    /**
     * Set to false in onViewCreated and to true in onDestroyView, so layout calls made between the
     * two are dropped instead of touching a missing view.
     */
    private var viewDestroyed = false
    /**
     * Unsynchronized lazy: the first access creates the presenter with the isAudience value of
     * that moment, and normally happens in onViewCreated.
     */
    private val presenter: IExtensibleVacancyPresenter by lazy(LazyThreadSafetyMode.NONE) {
        createExtensibleVacancyPresenter()
    }
    /**
     * Created only once and reused each time the view is recreated, being bound in onViewCreated
     * and unbound in onDestroyView.
     */
    private var mExtensibleVacancyComponentSniperEventBinder: EventBinder<ExtensibleVacancyComponent>? = null

    protected open fun createExtensibleVacancyPresenter(): IExtensibleVacancyPresenter {
        return ExtensibleVacancyPresenter(this, isAudience)
    }

    /**
     * Uses childFragmentManager, so the page fragments belong to this component's fragment rather
     * than to the activity.
     */
    protected open fun createPagerAdapter(config: List<ExtensibleConfig>): PagerAdapter {
        return ExtensibleVacancyAdapter(childFragmentManager, config)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without a parent, so layout params from the container are not applied to the
        // root; the lint suppression covers this.
        return inflater.inflate(R.layout.fragment_extensible_component, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (null == mExtensibleVacancyComponentSniperEventBinder) {
            // Binding happens before the presenter starts, and viewDestroyed is cleared first as
            // well, so early presenter callbacks are not dropped.
            mExtensibleVacancyComponentSniperEventBinder = `ExtensibleVacancyComponent$$EventBinder`()
        }
        mExtensibleVacancyComponentSniperEventBinder!!.bindEvent(this)
        viewDestroyed = false
        super.onViewCreated(view, savedInstanceState)
        presenter.onCreate()
    }

    override fun onDestroyView() {
        // The presenter is stopped before the flag is set and auto-scroll is torn down, so nothing
        // restarts scrolling on a view that is going away.
        presenter.onDestroy()
        viewDestroyed = true
        AutoScrollViewPagerHelper.onDestroy(this@ExtensibleVacancyComponent)
        super.onDestroyView()
        mExtensibleVacancyComponentSniperEventBinder?.unBindEvent()
    }

    /**
     * The root is shown only when a ViewPager was found in the chosen slot; an unknown slot or a
     * missing view leaves visibility unchanged.
     */
    override fun fillVacancy(pos: Int, config: List<ExtensibleConfig>, autoScrollInterval: Long) {
        val viewPager = inflateViewPager(pos, config, autoScrollInterval)
        if (viewPager != null) {
            view!!.findViewById<RelativeLayout>(R.id.root_extensible_vacancy).visibility = View.VISIBLE
        }
    }

    protected open fun inflateViewPager(
        pos: Int,
        config: List<ExtensibleConfig>,
        autoScrollInterval: Long
    ): ViewPager? {
        // Returns null when there is no view yet or it has already been destroyed.
        val root = view ?: return null
        return when (pos) {
            1 -> {
                inflateViewPager(root.findViewById<ViewGroup>(R.id.extensible_vacancy1), config, autoScrollInterval)
            }
            2 -> {
                inflateViewPager(root.findViewById<ViewGroup>(R.id.extensible_vacancy2), config, autoScrollInterval)
            }
            3 -> {
                inflateViewPager(root.findViewById<ViewGroup>(R.id.extensible_vacancy3), config, autoScrollInterval)
            }
            else -> null
        }
    }

    protected open fun inflateViewPager(
        parent: ViewGroup,
        config: List<ExtensibleConfig>,
        autoScrollInterval: Long
    ): ViewPager? {
        // Scans only direct children; if several pagers or indicators exist, the last of each
        // wins, and the result is null when no ViewPager child exists.
        var vp: ViewPager? = null
        var indicator: ViewPagerIndicator? = null
        (0 until parent.childCount).forEach {
            when (val child = parent.getChildAt(it)) {
                is ViewPager -> vp = child
                is ViewPagerIndicator -> indicator = child
            }
        }
        vp?.let {
            if (it.id == View.NO_ID) {
                // FragmentPagerAdapter uses the container id in its fragment tags, so a pager
                // without an id is given a generated one.
                it.id = ViewCompat.generateViewId()
            }
            // Computed before the adapter is replaced, so scrolling starts only the first time a
            // slot is filled. For example, interval 3000 with two configs starts scrolling on the
            // first fill, and a later fill does not start it again; an interval of 1000 never
            // starts it.
            val needStartScroll = (it.adapter == null && autoScrollInterval > 1000L && config.isNotEmpty())
            if (config.isNotEmpty()) {
                it.adapter = createPagerAdapter(config)
            } else {
                it.adapter = null
            }
            // A single page needs no indicator, so the indicator is attached only for two or more
            // configs.
            if (config.size > 1) {
                indicator?.visibility = View.VISIBLE
                indicator?.setViewPager(it)
            } else {
                indicator?.visibility = View.GONE
            }
            if (needStartScroll) {
                AutoScrollViewPagerHelper.autoScroll(
                    this@ExtensibleVacancyComponent,
                    it,
                    autoScrollInterval,
                    AutoScrollViewPagerHelper.ReverseStrategy()
                )
            }
        }
        return vp
    }

    override fun changeVacancyLayoutToNormal() {
        MLog.info(
            TAG, "changeVacancyLayoutToNormal, viewDestroyed:$viewDestroyed, isAudience:$isAudience"
        )

        if (viewDestroyed) {
            return
        }

        if (isAudience) {
            // Fixed dp values are scaled by the system density, for example 58 dp at density 3
            // gives 174 px.
            val diamondMarginTop = 58 * Resources.getSystem().displayMetrics.density
            var diamondLayout = view!!.findViewById<FrameLayout>(R.id.fl_diamond_contribution)
            setMarginTop(diamondMarginTop, diamondLayout)
        } else {
            val diamondMarginTop = 84 * Resources.getSystem().displayMetrics.density
            var diamondLayout = view!!.findViewById<FrameLayout>(R.id.fl_diamond_contribution)
            setMarginTop(diamondMarginTop, diamondLayout)
        }

        val vacancyMarginTop = 16 * Resources.getSystem().displayMetrics.density
        var vacancyLayout = view!!.findViewById<View>(R.id.extensible_vacancy1)
        setMarginTop(vacancyMarginTop, vacancyLayout)
    }

    private fun calcVacancyMarginTop(): Float {
        // These fallback values are returned unchanged only when the diamond block's params carry
        // no margins.
        var baseMarginTop: Float = if (isAudience) {
            59 * Resources.getSystem().displayMetrics.density
        } else {
            111 * Resources.getSystem().displayMetrics.density
        }
        var diamondLayout = view!!.findViewById<FrameLayout>(R.id.fl_diamond_contribution)

        val diamondLp = diamondLayout.layoutParams
        if (diamondLp is ViewGroup.MarginLayoutParams) {
            var diamondHeight = diamondLp.height
            var diamondMarginTop = diamondLp.topMargin
            var videoMarginTop = (VideoLayoutConstants.DEFAULT_VIDEO_TOP * Resources.getSystem().displayMetrics.density).toInt()
            var vacancy1MarginVideoTop: Float = if (isAudience) 10f else 37f
            vacancy1MarginVideoTop *= Resources.getSystem().displayMetrics.density

            //statusBar高度
            activity?.let { activity ->
                val statusBarHeight = ImmersionBar.getStatusBarHeight(activity)
                // The status bar height is counted as part of the space above the diamond block.
                diamondMarginTop += statusBarHeight
            }

            // Puts the first slot a fixed distance below the video top, measured from the diamond
            // block's bottom. For example, at density 2 for an audience, 20 + 200 − 60 − (116 +
            // 48) = −4 px if the video top is 200 px, the diamond height is 60 px, its margin is
            // 116 px and the status bar is 48 px.
            baseMarginTop = vacancy1MarginVideoTop + videoMarginTop - diamondHeight - diamondMarginTop

            MLog.info(
                TAG,
                "calcVacancyMarginTop: $baseMarginTop pix, ${baseMarginTop / Resources.getSystem().displayMetrics.density} dp"
            )

            MLog.info(
                TAG,
                "calcVacancyMarginTop videoMarginTop: $videoMarginTop pix, $diamondHeight pix,$diamondMarginTop pix "
            )

        } else {
            MLog.error(TAG, "[bug] calcVacancyMarginTop: please re adapter lp")
        }

        return baseMarginTop
    }

    /**
     * The diamond margin is set first because calcVacancyMarginTop reads the diamond's current
     * topMargin, so the computed slot margin reflects the new diamond position.
     */
    override fun changeVacancyLayoutToLianMai() {
        MLog.info(
            TAG, "changeVacancyLayoutToLianMai, viewDestroyed:$viewDestroyed, isAudience:$isAudience"
        )

        if (viewDestroyed) {
            return
        }
        if (isAudience) {
            val diamondMarginTop = 58 * Resources.getSystem().displayMetrics.density
            var diamondLayout = view!!.findViewById<FrameLayout>(R.id.fl_diamond_contribution)
            setMarginTop(diamondMarginTop, diamondLayout)

        } else {
            val diamondMarginTop = 84 * Resources.getSystem().displayMetrics.density
            var diamondLayout = view!!.findViewById<FrameLayout>(R.id.fl_diamond_contribution)
            setMarginTop(diamondMarginTop, diamondLayout)
        }

        val baseMarginTop = calcVacancyMarginTop()

        var vacancyLayout = view!!.findViewById<View>(R.id.extensible_vacancy1)
        setMarginTop(baseMarginTop, vacancyLayout)
    }

    /**
     * Truncates the pixel value toward zero; reassigning layoutParams makes the view lay out
     * again, and other params types are only logged.
     */
    private fun setMarginTop(marginTopPix: Float, viewGroup: View) {
        val absLp = viewGroup.layoutParams
        if (absLp is ViewGroup.MarginLayoutParams) {
            absLp.topMargin = marginTopPix.toInt()
            viewGroup.layoutParams = absLp
        } else {
            MLog.error(TAG, "[bug] setMarginTop: please re adapter lp")
        }
    }

    @BusEvent
    fun onChatInputSwitch(eventArgs: IChatEmotionClient_onChatInputSwitch_EventArgs) {
        MLog.info(TAG,"onChatInputSwitch: mChatInputSwitch = ${eventArgs.chatInputSwitch}")
        // True hides the whole vacancy root and false shows it, even if fillVacancy never made it
        // visible.
        when (eventArgs.chatInputSwitch) {
            true ->  view!!.findViewById<RelativeLayout>(R.id.root_extensible_vacancy).visibility = View.GONE
            false -> view!!.findViewById<RelativeLayout>(R.id.root_extensible_vacancy).visibility = View.VISIBLE
        }
    }



    private class ExtensibleVacancyAdapter(fm: FragmentManager, private val configs: List<ExtensibleConfig>) :
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // A new fragment is built for each requested position, bound to the config at that
            // index.
            val fragment = DefaultVacancyFragment()
            fragment.config = configs[position]
            return fragment
        }

        override fun getCount(): Int = configs.size


        // Show types that occur more than once are keyed by the config's hash (low bit 1), unique ones by the show type (low bit 0)
        override fun getItemId(position: Int): Long {
            // For show types [5, 5, 7], positions 0 and 1 get (hash shl 1) or 1, while position 2
            // gets 7 shl 1 = 14. The low bit keeps these two id spaces from colliding, and the
            // count is recomputed over the whole list on each call.
            val showType = configs[position].showType
            val count = configs.count { it.showType == showType }
            return if (count > 1) {
                configs[position].hashCode().toLong() shl 1 or 0x0000000000000001L
            } else {
                configs[position].showType.toLong() shl 1 or 0x0000000000000000L
            }
        }

    }
    companion object {
        private const val TAG = "ExtensibleVacancyComponent"
    }
}
