/*
 * Shows configurable items in three screen positions (1, 2, 3) on the channel page. onCreate binds
 * the bus events and subscribes the display pipeline, then asks for configs if the user is already
 * in a channel. Each later join event asks again. Each fetched list goes through configObservable.
 * There it is filtered by viewer role and subscription, grouped by showPosition and compared with
 * cacheConfig, so only changed positions reach the UI. onDestroy unbinds, disposes every
 * subscription and empties the cache.
 */
package com.yy.mobile.ui.vacancy.presenter

import android.util.SparseArray
import com.unionyy.mobile.spdt.Spdt
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.ui.vacancy.SpdtExtensibleConfig
import com.yy.mobile.ui.vacancy.TargetAnchor
import com.yy.mobile.ui.vacancy.TargetAudience
import com.yy.mobile.ui.vacancy.TargetBoth
import com.yy.mobile.ui.vacancy.TargetSubscribe
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig
import com.yy.mobile.ui.vacancy.model.ExtensibleShowTimeConfig
import com.yy.mobile.ui.vacancy.ui.ExtensibleVacancyUi
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

class ExtensibleVacancyPresenter(private val ui: ExtensibleVacancyUi, private val isAudience: Boolean) : IExtensibleVacancyPresenter, EventCompat {

    /**
     * Holds both the fetch subscriptions and the pipeline subscription, so onDestroy disposes them
     * together.
     */
    private val disposable = CompositeDisposable()

    /**
     * Last list sent to the UI for each position, so a position whose list is unchanged is not
     * filled again.
     */
    private val cacheConfig = SparseArray<List<ExtensibleConfig>>()
    /**
     * Replays the latest fetched list to the pipeline, and each new fetch result replaces it.
     */
    private val configObservable = BehaviorSubject.create<List<ExtensibleConfig>>()
    private var mExtensibleVacancyPresenterSniperEventBinder: `ExtensibleVacancyPresenter$$EventBinder`? = null

    companion object {
        private const val TAG = "ExtensibleVacancyPresenter"
    }

    override fun onEventBind() {
        // The binder is created once and reused on later bind calls.
        if (mExtensibleVacancyPresenterSniperEventBinder == null) {
            mExtensibleVacancyPresenterSniperEventBinder = `ExtensibleVacancyPresenter$$EventBinder`()
        }
        mExtensibleVacancyPresenterSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        if (mExtensibleVacancyPresenterSniperEventBinder != null) {
            mExtensibleVacancyPresenterSniperEventBinder!!.unBindEvent()
        }
    }

    override fun onCreate() {
        onEventBind()
        readConfigToShowExtensibleComponent()
        val channelLinkCore = ICoreManagerBase.getChannelLinkCore()
        // If the channel is already joined, the join event is not waited for and configs are
        // requested at once.
        if (channelLinkCore.channelState == ChannelState.In_Channel) {
            onJoinChannelSuccess()
        }
    }

    override fun onDestroy() {
        onEventUnBind()
        disposable.clear()
        cacheConfig.clear()
    }

    @BusEvent
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        onJoinChannelSuccess()
    }

    private fun onJoinChannelSuccess() {
        MLog.info(TAG, "onJoinChannelSuccess")
        val spdt = Spdt.of<SpdtExtensibleConfig>(SpdtExtensibleConfig::class.java)
        // Each join adds one more fetch subscription. Results are delivered on the main thread,
        // and errors are only printed, so the pipeline keeps its last list.
        disposable.add(spdt.requestConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { configs: List<ExtensibleConfig> -> configObservable.onNext(configs) },
                        { error: Throwable -> error.printStackTrace() }
                )
        )
    }

    private fun readConfigToShowExtensibleComponent() {
        // isSubscribeAnchor emits a single value, so each new config list is combined with that
        // same flag.
        val d = Observable.combineLatest(configObservable, isSubscribeAnchor(),
                BiFunction { configs: List<ExtensibleConfig>, isSub: Boolean ->
                    configs.filter { c: ExtensibleConfig -> canShow(c.showTarget, isSub) }
                })
                .map { cs: List<ExtensibleConfig> -> cs.groupBy { c -> c.showPosition } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mapPosToConfigList: Map<Int, List<ExtensibleConfig>> ->
                    // positions that receive no config are cleared afterwards
                    val emptyPosition: MutableSet<Int> = mutableSetOf(1, 2, 3)
                    for ((pos, configList) in mapPosToConfigList) {
                        // Keys from groupBy are unique, so remove fails only for a position
                        // outside 1 to 3. Such a position is logged and dropped.
                        if (!emptyPosition.remove(pos)) {
                            MLog.error(TAG, "Not a valid position: $pos")
                            continue
                        }
                        val oldConfig = cacheConfig[pos]
                        val newConfig = configList.sortedByDescending { c -> c.sort }
                        // Lists are compared element by element with the ExtensibleConfig equals,
                        // after sorting, so the order the configs arrived in does not matter.
                        if (oldConfig != null && oldConfig == newConfig) {
                            // same as last
                            continue
                        }
                        MLog.info(TAG, "extensibleConfig($pos): $newConfig")
                        // The config with the highest sort value decides the display interval for
                        // the whole position.
                        val showRecord = newConfig.getOrNull(0)
                        val interval = getInterval(pos, showRecord?.timeConfig)
                        ui.fillVacancy(pos, newConfig, interval)
                        cacheConfig.put(pos, newConfig)
                    }

                    // Positions without configs are cleared on every emission. For example, if
                    // configs arrive only for position 1, then positions 2 and 3 get an empty list
                    // with a zero interval.
                    emptyPosition.forEach { pos: Int ->
                        MLog.info(TAG, "extensibleConfig($pos): []")
                        ui.fillVacancy(pos, listOf(), 0L)
                        cacheConfig.put(pos, listOf())
                    }
                }, RxUtils.errorConsumer(TAG))
        disposable.add(d)
    }

    /**
     * Subscribe-only items are shown only when isSubscribe is true, whatever the viewer role.
     */
    private fun canShow(showTarget: Int, isSubscribe: Boolean): Boolean {
        return showTarget == TargetBoth
                || showTarget == TargetAnchor && !isAudience
                || showTarget == TargetAudience && isAudience
                || showTarget == TargetSubscribe && isSubscribe
    }

    private fun isSubscribeAnchor(): Observable<Boolean> {
        val channelLinkCore = ICoreManagerBase.getChannelLinkCore()
        val anchorUid = channelLinkCore.currentTopMicId
        // A positive currentTopMicId counts as subscribed. It is read once, when the pipeline is
        // set up.
        return Observable.just(anchorUid > 0L)
    }

    private fun getInterval(pos: Int, timeConfig: ExtensibleShowTimeConfig?): Long {
        val second = timeConfig?.run {
            when (pos) {
                1 -> leftTopShowTime
                2 -> rightTopShowTime
                else -> rightBottomShowTime
            }
        } ?: -1

        // Position 1 uses leftTopShowTime, 2 uses rightTopShowTime and any other uses
        // rightBottomShowTime. For example, 5 becomes 5000 ms, while 0, a negative value or a
        // missing timeConfig becomes 10000 ms.
        return (if (second <= 0) 10 else second) * 1000L
    }
}
