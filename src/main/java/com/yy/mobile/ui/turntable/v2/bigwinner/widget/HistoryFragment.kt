/*
 * Shows one of two winner-history lists, chosen by the type argument, in a pull-to-refresh
 * RecyclerView. Data arrives asynchronously: queryHistoryByType asks IBigWinnerCore for a page,
 * and onQueryWinnerHistoryRsp receives the bus event, filters the rows, appends or replaces
 * mDataList and refreshes the adapter. Loading starts only once the view exists and the page is
 * visible to the user (mIsCreated and mIsVisibleToUser). For TYPE_MY_HISTORY, paging via mStart
 * and a 40-second auto-refresh timer are active; the timer is stopped around every query and
 * restarted after each response. Rows expand and collapse with animations, and each row's state is
 * kept in mMoreStateList by position.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout
import com.yy.mobile.smartrefresh.layout.api.RefreshLayout
import com.yy.mobile.smartrefresh.layout.listener.OnLoadmoreListener
import com.yy.mobile.smartrefresh.layout.listener.OnRefreshListener
import com.yy.mobile.ui.turntable.bigwinner.IBigWinnerCore
import com.yy.mobile.ui.turntable.bigwinner.event.BigWinner_OnQueryWinnerHistory
import com.yy.mobile.ui.utils.ViewUtils
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.DimenConverter
import com.yy.mobile.util.FP
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class HistoryFragment : Fragment(), EventCompat {

    private var mEmptyView: View? = null
    private var mEmptyTipTxt: TextView? = null
    /**
     * Set from the fragment arguments in onCreate. It decides which response events are accepted,
     * whether load-more is enabled and whether the auto-refresh timer runs.
     */
    private var mType = TYPE_HISTORY
    private var mRefreshLayout: SmartRefreshLayout? = null
    private var mListView: RecyclerView? = null
    /**
     * The rows shown by the adapter, read directly by WinnerHistoryAdapter; a refresh replaces it
     * and a load-more appends to it.
     */
    private var mDataList: MutableList<Map<String, String>> = mutableListOf()
    private var mAdapter: WinnerHistoryAdapter? = null
    private var mCompositeDisposable = CompositeDisposable()

    private var mIsCreated = false
    private var mIsVisibleToUser = false
    /**
     * Offset of the next page to request. It grows by DEFAULT_HISTORY_SIZE on each accepted
     * response and is reset to 0 by a refresh, an empty-view click or the timer.
     */
    private var mStart = 0
    /**
     * Once true, later responses no longer change mDataList until something resets it to false.
     */
    private var mIsNoMoare = false
    /**
     * Handle of the auto-refresh interval; disposing it is how stopAutoLoadDataTask pauses
     * auto-refresh.
     */
    var disposable: Disposable? = null

    // key 为 position，value 为 mIsMore
    val mMoreStateList = mutableMapOf<Int, Boolean>()


    /**
     * Created lazily on the first bind and reused, so rebinding after onDestroyView does not
     * allocate another binder.
     */
    private var mHistoryFragmentSniperEventBinder: EventBinder<HistoryFragment>? = null

    override fun onEventBind() {
        if (mHistoryFragmentSniperEventBinder == null) {
            mHistoryFragmentSniperEventBinder =
                `HistoryFragment$$EventBinder`()
        }
        mHistoryFragmentSniperEventBinder?.bindEvent(this)

    }

    override fun onEventUnBind() {
        mHistoryFragmentSniperEventBinder?.unBindEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mType = it.getInt(EXTRA_PARAMS_TYPE, TYPE_HISTORY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bigwinner_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mEmptyView = view.findViewById(R.id.empty_view)
        mEmptyTipTxt = view.findViewById(R.id.empty_tip)
        // A click on the empty view restarts from the first page. The subscription is held in
        // mCompositeDisposable so onDestroyView can clear it.
        mCompositeDisposable.add(ViewUtils.clicks(mEmptyView, 500)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { mStart = 0; mIsNoMoare = false; queryHistoryByType() })

        MLog.debug(TAG, "uid : ${LoginUtil.getUid()}")
        // The list stays hidden until a response brings data. Load-more is enabled only for
        // TYPE_MY_HISTORY, since TYPE_HISTORY always queries from offset 0.
        mRefreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.apply {
            setVisibility(View.INVISIBLE)
            setEnableAutoLoadmore(mType == TYPE_MY_HISTORY)
            setEnableLoadmore(mType == TYPE_MY_HISTORY)
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mStart = 0
                    mIsNoMoare = false
                    // The timer is stopped so it cannot start a second refresh while this query is
                    // pending; the response handler restarts it.
                    stopAutoLoadDataTask()
                    queryHistoryByType()
                }
            })

            setOnLoadmoreListener(object : OnLoadmoreListener {
                override fun onLoadmore(refreshLayout: RefreshLayout) {
                    stopAutoLoadDataTask()
                    queryHistoryByType()
                }
            })
        }

        mListView = view.findViewById<RecyclerView>(R.id.list)!!.apply {
            // Each row gets a 15 dp bottom gap, and onDraw fills that gap with a transparent
            // paint.
            val offset = ScreenUtil.getInstance().dip2px(15)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = resources.getColor(R.color.transparent)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.bottom = offset
                }

                override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    super.onDraw(c, parent, state)
                    // 在每个条目下方绘制间隔区域
                    for (index in 0 until parent.childCount) {
                        val child = parent.getChildAt(index)
                        c.drawRect(child.left.toFloat(), child.bottom.toFloat(),
                                child.right.toFloat(), (child.bottom + offset).toFloat(), paint)
                    }
                }
            })
        }

        initAdapter()
        onEventBind()
        // Set after the adapter and event binding exist. If setUserVisibleHint ran earlier, while
        // the view was missing, the deferred load happens just below.
        mIsCreated = true
        if (mIsVisibleToUser) {
            loadData()
            autoLoadData()
        }
    }

    /**
     * Returns whether the network is available. The toast is shown only while the host activity is
     * alive, yet the result is returned either way.
     */
    fun checkNetToast(): Boolean {
        val res = NetworkUtils.isNetworkStrictlyAvailable(context);
        if (checkActivityValid() && !res && context != null) {
            Toast.makeText(context, "网络不给力", 0).show()
        }
        return res
    }

    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun checkActivityValid(): Boolean {
        return activity?.let {
            if (it.isFinishing) {
                return false
            }

            // Activity.isDestroyed exists only from API 17, so on older devices only isFinishing
            // is checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (it.isDestroyed) {
                    return false
                }
            }
            true
        } ?: false
    }

    private fun initAdapter() {
        mListView?.apply {
            val layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            layoutManager.isAutoMeasureEnabled = true
            setLayoutManager(layoutManager)
            mAdapter = WinnerHistoryAdapter()
            adapter = mAdapter
        }
    }

    /**
     * Pager tabs report visibility here. Becoming visible loads data and starts the timer if the
     * view is ready; any other case, including hiding, stops the timer.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mIsVisibleToUser = isVisibleToUser
        if (mIsVisibleToUser && mIsCreated) {
            loadData()
            autoLoadData()
        } else {
            stopAutoLoadDataTask()
        }
    }

    /**
     * Queries only when nothing is loaded yet, so returning to a tab that already has data does
     * not fetch again.
     */
    private fun loadData() {
        if (mDataList.isEmpty()) {
            queryHistoryByType()
        }
    }

    //type = 0时不自动加载
    private fun autoLoadData() {
        // TYPE_HISTORY (0) is below TYPE_MY_HISTORY (1), so only the personal list auto-refreshes.
        if (mType < TYPE_MY_HISTORY) {
            return;
        }
        MLog.debug(TAG, "autoLoadData");
        // The previous interval is disposed first, so repeated calls never leave two timers
        // running.
        disposable?.dispose();
        disposable = Observable.interval(40, 40, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    val mRefreshLayout = mRefreshLayout ?: return@Consumer
                    // A tick is skipped while a refresh or load-more is in progress, so it never
                    // interrupts the user's own request.
                    val isLoading = mRefreshLayout.isRefreshing() || mRefreshLayout.isLoading();
                    if (isLoading) {
                        return@Consumer
                    }
                    // Resets paging so that the refresh started below requests the first page
                    // again.
                    mStart = 0;
                    mIsNoMoare = false;
                    mRefreshLayout.autoRefresh();
                })
    }

    private fun stopAutoLoadDataTask() {
        MLog.debug(TAG, "stopAutoLoadDataTask");
        disposable?.dispose();
    }


    /**
     * TYPE_HISTORY always asks for offset 0, while TYPE_MY_HISTORY asks for mStart, the paging
     * offset.
     */
    private fun queryHistoryByType() {
        MLog.debug(TAG, "queryHistoryByType : $mType start: $mStart");
        if (checkNetToast()) {
            if (mType == TYPE_HISTORY) {
                (ICoreManagerBase.getCore(IBigWinnerCore::class.java) as IBigWinnerCore)?.queryWinnerHistory(mType, 0, DEFAULT_HISTORY_SIZE)
            } else {
                (ICoreManagerBase.getCore(IBigWinnerCore::class.java) as IBigWinnerCore)?.queryWinnerHistory(mType, mStart, DEFAULT_HISTORY_SIZE)
            }
        } else {
            // With no network, no response event will come, so any running spinner is finished
            // here. The timer is then restarted so a later tick can try again.
            mRefreshLayout?.let {
                if (it.isRefreshing) {
                    it.finishRefresh()
                }
                if (it.isLoading) {
                    it.finishLoadmore()
                }
            }
            if (mIsVisibleToUser) {
                autoLoadData()
            }
        }
    }

    /**
     * Both list types receive this event, so responses for the other type are dropped.
     */
    @BusEvent(scheduler = 2)
    fun onQueryWinnerHistoryRsp(eventArgs: BigWinner_OnQueryWinnerHistory) {
        if (eventArgs.type != mType) {
            return
        }
        stopAutoLoadDataTask();
        // Every response resets all rows to collapsed, because positions may now point at
        // different data.
        mMoreStateList.clear()

        val list = filterList(eventArgs.list)
        // End of data is judged from the raw list size, before filtering. For example, a page of
        // 20 rows with 5 filtered out still counts as a full page, while 7 raw rows mark the end.
        var isNoMore = FP.empty(eventArgs.list) || eventArgs.list.size < DEFAULT_HISTORY_SIZE

        var refresh = false;
        mRefreshLayout?.let {
            if (it.isRefreshing) {
                it.finishRefresh()
                // Records that this response answers a refresh, so the old rows are cleared before
                // the new ones are appended.
                refresh = true;
            }
            if (it.isLoading) {
                it.finishLoadmore()
                // The toast appears only when the end had already been reached before this
                // load-more. The first short page is still appended without a toast.
                if (isNoMore && mIsNoMoare) {
                    toast("没有更多记录了", 1)
                }
            }
        }
        MLog.debug(TAG, "isNomore $isNoMore listSize: ${eventArgs.list.size} newListSize: ${list.size}");
        // Example: a 20-row page sets mStart to 20 and keeps paging open. A following 7-row page
        // is appended, sets the flag and moves mStart to 40. Any later load-more is then ignored
        // here.
        if (!mIsNoMoare) {
            mIsNoMoare = isNoMore
            mStart += DEFAULT_HISTORY_SIZE
            MLog.info(TAG, "start :$mStart")
            if (refresh) {
                MLog.debug(TAG, "clear data")
                mDataList.clear()
            }
            mDataList.addAll(list)
            // The empty view and the list are shown in turn, and the empty view takes the click
            // that retries.
            if (mDataList.isEmpty()) {
                mRefreshLayout?.visibility = View.INVISIBLE
                showEmptyView()
            } else {
                hideEmptyView()
                mRefreshLayout?.visibility = View.VISIBLE
            }
            mAdapter?.notifyDataSetChanged()
        }

        // Restarts the timer that was stopped at the start of this handler, but only while the
        // page is visible.
        if (mIsVisibleToUser) {
            autoLoadData()
        }
    }

    /**
     * Shows the toast only while the fragment is resumed, so late responses do not toast over
     * other screens.
     */
    fun toast(message: String, length: Int) {
        if (isResumed && context != null) {
            Toast.makeText(context, message, length).show()
        }
    }


    /**
     * Keeps only rows whose "time" parses to 30 or more. For example, "12" is dropped and "45" is
     * kept.
     */
    private fun filterList(list: List<Map<String, String>>): List<Map<String, String>> {
        return list.filter { StringUtils.safeParseInt(it["time"]) >= 30 }
    }

    private fun showEmptyView() {
        if (mType == TYPE_HISTORY) {
            mEmptyTipTxt?.setText("未有历史记录")
        } else {
            mEmptyTipTxt?.setText("未有参与记录")
        }
        mEmptyView?.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        mEmptyView?.visibility = View.INVISIBLE
    }

    /**
     * Clears the view-bound subscriptions and resets paging, flags and data, so a recreated view
     * starts from an empty list at offset 0. Until then, the event binding and the timer are both
     * stopped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onEventUnBind()
        mCompositeDisposable?.clear()
        stopAutoLoadDataTask()
        mStart = 0
        mIsCreated = false
        mIsVisibleToUser = false
        mIsNoMoare = false
        mDataList?.clear()
    }


    /**
     * Reads mDataList directly, without a copy, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    inner class WinnerHistoryAdapter() : RecyclerView.Adapter<HistoryViewHolder>() {

        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            val map = mDataList.get(position)
            holder.updateUI(position, map)
        }

        override fun getItemCount(): Int {
            return mDataList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
            return HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_bigwinner_history_item, parent, false));
        }
    }

    inner class HistoryViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        private var mAvatar: ImageView? = null
        private var mName: TextView? = null
        private var mScore: TextView? = null
        private var mTime: TextView? = null
        var mMoreBtn: View? = null
        var mWinnerLayout: View? = null
        /**
         * Shows the per-member score grid that is revealed when the row is expanded.
         */
        var mScoreListLayout: AutoGridViewGroup? = null

        init {
            itemView?.let {
                mAvatar = itemView!!.findViewById(R.id.winner_avatar)
                mName = itemView!!.findViewById(R.id.winner_name)
                mScore = itemView!!.findViewById(R.id.winner_score)
                mTime = itemView!!.findViewById(R.id.time)
                mMoreBtn = itemView!!.findViewById(R.id.arrow)
                mWinnerLayout = itemView!!.findViewById(R.id.winner_info_layout)
                mScoreListLayout = itemView!!.findViewById(R.id.winner_score_list)
            }
        }

        @SuppressLint("SetTextI18n")
        fun updateUI(pos: Int, map: Map<String, String>) {
            // Restores this position's expanded state before resetUI applies it. A recycled holder
            // otherwise keeps the state of its previous row.
            mIsMore = mMoreStateList?.get(pos) ?: false
            resetUI()
            val winPosition = StringUtils.safeParseInt(map.get("winnerpos"))
            var time = StringUtils.safeParseLong(map.get("time"))
            mName?.setText("大赢家 " + map.get("winnernickname"))
            mScore?.setText("总积分：" + map.get("winnerscore"))
            mTime?.setText(timeFormat(time))
            // The winner's avatar URL is stored under the key equal to the winner's position. For
            // example, winnerpos "4" reads map["4"].
            loadBitmap(map.get(winPosition.toString()), mAvatar)

            // 展开或收起积分列表，并记录该位置的状态
            val onclick = {
                moreBtnAnim(mIsMore)
                if (mIsMore) {
                    lessHeightAnim()
                } else {
                    moreHeightAnim()
                }
                mIsMore = !mIsMore
                mMoreStateList[pos] = mIsMore
            }
            // The arrow and the winner header share one toggle. moreBtnAnim receives the state
            // before toggling, so collapsed rows rotate to 90 and expanded rows rotate back to 0.
            mMoreBtn?.apply {
                isClickable = true
                setOnClickListener { onclick() }
            }

            mWinnerLayout?.apply {
                isClickable = true
                setOnClickListener { onclick() }
            }

            // Member data sits under the keys "1" to "9" and "1_score" to "9_score". A missing
            // avatar becomes "" and is skipped by loadBitmap, and a missing score shows "0".
            val members = mutableListOf<Pair<String, String>>()
            for (i in 1..9) {
                val avatar = map.get(i.toString()) ?: ""
                val score = map.get("${i}_score") ?: "0"
                members.add(Pair(avatar, score))
            }
            updateScoreList(members)
        }


        private fun updateScoreList(memberList: List<Pair<String, String>>) {
            // Nine members in three columns form three rows.
            mScoreListLayout?.setMaxColmun(3)
            mScoreListLayout?.setAdapter(object : AutoGridViewGroup.Adapter {
                override fun getCount(): Int = memberList.size

                // Builds each cell in code as a 24 dp avatar followed by its score text.
                override fun getView(index: Int): View {
                    val member = memberList[index]
                    val layout = LinearLayout(itemView.context)
                    layout.orientation = LinearLayout.HORIZONTAL
                    val avatar = ImageView(itemView.context)
                    val size = DimenConverter.dip2px(itemView.context, 24f)
                    layout.addView(avatar, LinearLayout.LayoutParams(size, size))
                    val scoreText = TextView(itemView.context)
                    scoreText.text = member.second
                    layout.addView(scoreText)
                    loadBitmap(member.first, avatar)
                    return layout
                }
            })
        }

        var mIsMore = false
        /**
         * The height animation currently running; kept so resetUI can cancel it when the holder is
         * rebound.
         */
        private var mAnimtor: Animator? = null

        /**
         * Cancels the running animations and sets height, arrow rotation and grid visibility at
         * once. This keeps a rebound row from finishing an animation meant for its previous data.
         */
        private fun resetUI() {
            mAnimtor?.cancel()
            ViewCompat.animate(mMoreBtn!!)?.cancel()
            itemView.layoutParams.height = if (mIsMore) DimenConverter.dip2px(context, ITEM_MAX_HEIGHT) else DimenConverter.dip2px(context, ITEM_MIN_HEIGHT)
            itemView.requestLayout()
            mMoreBtn?.rotation = if (mIsMore) 90f else 0f
            mScoreListLayout?.visibility = if (mIsMore) View.VISIBLE else View.INVISIBLE
        }

        fun moreBtnAnim(isMore: Boolean) {
            if (!isMore) {
                ViewCompat.animate(mMoreBtn!!)?.rotation(90f)
            } else {
                ViewCompat.animate(mMoreBtn!!)?.rotation(0f)
            }
        }

        fun moreHeightAnim() {
            val layoutParams = itemView.layoutParams ?: return
            // Animates the row height linearly from the collapsed to the expanded pixel height,
            // both converted from dp.
            val animator = ValueAnimator.ofInt(DimenConverter.dip2px(context, ITEM_MIN_HEIGHT), DimenConverter.dip2px(context, ITEM_MAX_HEIGHT))
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener {
                layoutParams.height = animator.animatedValue as Int
                itemView.layoutParams = layoutParams
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The grid is shown at the start of expanding, so it is revealed as the row
                    // grows.
                    mScoreListLayout?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Sets the exact final height so the row ends at the target size, whatever the
                    // last animated frame was.
                    layoutParams.height = DimenConverter.dip2px(context, ITEM_MAX_HEIGHT)
                    itemView.layoutParams = layoutParams
                }
            })
            animator.start()
            mAnimtor = animator
        }

        fun lessHeightAnim() {
            val layoutParams = itemView.layoutParams ?: return
            val animator = ValueAnimator.ofInt(DimenConverter.dip2px(context, ITEM_MAX_HEIGHT), DimenConverter.dip2px(context, ITEM_MIN_HEIGHT))
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener {
                layoutParams.height = animator.animatedValue as Int
                itemView.layoutParams = layoutParams
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    layoutParams.height = DimenConverter.dip2px(context, ITEM_MIN_HEIGHT)
                    itemView.layoutParams = layoutParams
                    // The grid is hidden only after the row has shrunk, so it stays visible during
                    // the collapse.
                    mScoreListLayout?.visibility = View.INVISIBLE
                }
            })
            animator.start()
            mAnimtor = animator
        }


        /**
         * The input is a count of seconds. Example: 7200 gives "2" hours. Exactly 3600 is not
         * greater than 3600, so it falls to minutes and gives 60. From 2,592,000 onward the result
         * is in months.
         */
        private fun timeFormat(time: Long): String {
            if (time >= 60 * 60 * 24 * 30) {
                return "${(time / 30 / 24 / 60 / 60).toString()}月前"
            } else if (time >= 60 * 60 * 24) {
                return "${(time / 24 / 60 / 60).toString()}天前"
            } else if (time > 60 * 60) {
                return "${(time / 60 / 60).toString()}小时前"
            } else if (time > 60) {
                return "${(time / 60).toString()}分钟前"
            } else {
                return "刚刚"
            }
        }

        /**
         * Rows with an empty URL, and loads after the fragment has lost its context, are skipped
         * quietly.
         */
        private fun loadBitmap(url: String?, view: ImageView?) {
            if (FP.empty(url) || view == null)
                return;
            context?.let {
                Glide.with(it).asBitmap().load(url).into(view)
            }
        }

    }

    companion object {
        val EXTRA_PARAMS_TYPE = "extra_params_type"
        private var TYPE_HISTORY = 0
        private var TYPE_MY_HISTORY = 1
        private const val TAG = "HistoryFragment"
        val DEFAULT_HISTORY_SIZE = 20

        /**
         * The expanded and collapsed row heights in dp, converted to pixels wherever they are
         * used.
         */
        private const val ITEM_MAX_HEIGHT = 177f
        private const val ITEM_MIN_HEIGHT = 72f

        /**
         * The type is stored in the arguments and read back in onCreate; a missing value falls
         * back to TYPE_HISTORY.
         */
        fun newInstance(type: Int): HistoryFragment {
            val fragment = HistoryFragment()
            val bundle = Bundle()
            bundle.putInt(EXTRA_PARAMS_TYPE, type)
            fragment.arguments = bundle;
            return fragment
        }
    }
}
