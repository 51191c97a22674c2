/*
 * Shows the current channel's share ranking in a RecyclerView with one item type and three
 * binders. The fragment first shows the core's cached list, then requests fresh data on every
 * resume, on pull-to-refresh and on a tap of iv_notice. Each result goes through setData, which
 * pads short lists with placeholder rows and appends a footer marker. The class linker then picks
 * a binder for each row by its uid. Only one request subscription is kept at a time, and stopping
 * the fragment cancels it.
 */
package com.yy.mobile.ui.richtop.endorsement

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.BaseLinkFragment
import com.yy.mobile.ui.richtop.core.IShareRankCore
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.layout_endorsement_component.*

import me.drakeet.multitype.MultiTypeAdapter

class EndorsementComponent : BaseLinkFragment<MvpPresenter<MvpView>, MvpView>() {

    /**
     * One adapter serves the fragment's whole lifetime; setData replaces all of its items.
     */
    private val mAdapter = MultiTypeAdapter()

    /**
     * Appends to the list it receives, so callers pass a fresh copy. Examples: 0 entries give 5
     * placeholders and a footer; 3 give 2 placeholders and a footer; 7 give 1 placeholder and a
     * footer; 12 show only the first 10, with no footer.
     */
    @Synchronized
    fun setData(list: MutableList<PersonalInfoCardPro.ShareRankRsp.ShareRank>){
        val cnt = list.size
        Log.d(TAG,Gson().toJson(list))
        var nullList = true
        var fill = 0
        when {
            (5 <= cnt && 9 >= cnt) -> fill = 1
            cnt < 5 -> fill = 5 - cnt
            else -> nullList = false
        }
        for (i in 0 until fill) {
            // Placeholders stay default-constructed, so the linker's uid == 0 branch sends them to
            // EndorsementEmptyVB.
            list.add(PersonalInfoCardPro.ShareRankRsp.ShareRank())
        }
        if (nullList) {
            list.add(PersonalInfoCardPro.ShareRankRsp.ShareRank().apply {
                // Long.MAX_VALUE marks the footer for the class linker.
                uid = Long.MAX_VALUE
                name = "footer"
            })
        }
        mAdapter.items.clear()
        // fill is 0 only when there are at least 10 entries, so subList(0, 10) is always in range.
        mAdapter.setItems(if(fill == 0) list.subList(0,10) else list)
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        val TAG = "EndorsementComponent"

        fun newInstance(): EndorsementComponent {
            return EndorsementComponent()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_endorsement_component, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rv_content_list.adapter = mAdapter
        rv_content_list.layoutManager = LinearLayoutManager(context)
        mAdapter.register(PersonalInfoCardPro.ShareRankRsp.ShareRank::class.java).to(
            EndorsementVB(context!!),
            EndorsementEmptyVB(context!!),
            EndorsementFooterVB(context!!)
        ).withClassLinker { _, t ->
            // the footer and the padding items are told apart by their uid
            when {
                t.uid == Long.MAX_VALUE -> EndorsementFooterVB::class.java
                t.uid == 0L -> EndorsementEmptyVB::class.java
                else -> EndorsementVB::class.java
            }
        }

        val core = ICoreManagerBase.getCore(IShareRankCore::class.java)
        // Shows cached data at once, before any request returns; a missing core or cache yields 5
        // placeholders and a footer.
        val list: List<PersonalInfoCardPro.ShareRankRsp.ShareRank>? =
            core?.getCacheList(core.getCurrentChannelUid())
        if (list == null) {
            setData(ArrayList(0))
        } else {
            // Copied because setData appends padding to the list it is given.
            setData(ArrayList(list))
        }
        list_refresh.setOnRefreshListener(EndorsementRefreshListener(this))
        iv_notice.setOnClickListener {
            makeReq()
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests again on every resume, so returning to the screen refreshes the ranking.
        makeReq()
    }

    /**
     * The subscription of the request in flight, if any.
     */
    private var dispose: Disposable? = null
    internal fun makeReq() {
        val core = ICoreManagerBase.getCore(IShareRankCore::class.java)
        core?.let {
            val topSid = core.getCurrentChannelUid()
            // A zero uid is only logged; the request still goes out with it.
            if (topSid == 0L) {
                MLog.error(TAG, "uid is 0")
            }
            // Cancels the previous request so a slower, older response cannot overwrite newer
            // data.
            dispose?.dispose()
           dispose =  core.makeRankListReqAsync(topSid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
               .filter(object : Predicate<PersonalInfoCardPro.ShareRankRsp> {
                   override fun test(t: PersonalInfoCardPro.ShareRankRsp): Boolean {
                       // Drops results that arrive after the view is destroyed or while the
                       // fragment is not resumed.
                       return view != null && isResumed
                   }
               })
                .subscribe(
                    Consumer {
                        val list = ArrayList<PersonalInfoCardPro.ShareRankRsp.ShareRank>(it.list.size)
                        list.addAll(it.list)
                        MLog.info(TAG, "数据返回:" + list.size + ",size:" + list)
                        setData(list)
                    }, Consumer {
                        MLog.error(TAG, "错误:" + it)
                        // On failure, the list shows the empty layout of placeholders and a
                        // footer.
                        setData(ArrayList())
                    }
                )

            MLog.info(TAG, "开始搜索")

        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels any pending request; onResume starts a new one.
        dispose?.dispose()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
