/*
 * Offers each channel message posted on the RxBus as an AppendChannelMessageEvent to every
 * registered listener, parses it with that listener's parser, and appends it to that listener's
 * own list. The bus subscription is created when the first listener is added and disposed once the
 * last one is removed, so registration drives the subscription's lifetime. Each listener keeps a
 * separate accumulated list, which channel join and leave both clear, and it receives a copy of
 * that list after each message it accepts.
 */
package com.yy.mobile.ui.publicchat.model.parser

import com.yy.mobile.RxBus
import com.yy.mobile.ui.publicchat.model.event.AppendChannelMessageEvent
import com.yymobile.core.channel.ChannelMessage
import io.reactivex.disposables.Disposable

/**
 * 公屏消息解析：每条进公屏的消息经各监听者过滤、解析后加入它的列表
 */
class PublicChatParseManager {

    interface ParseListener {
        /** true 表示丢弃，不解析 */
        fun onInterceptBeforeParse(channelMessage: ChannelMessage): Boolean

        /** true 表示不显示 */
        fun onInterceptBeforeShow(channelMessage: ChannelMessage): Boolean

        fun onParseResult(resultMessages: Collection<ChannelMessage>)
    }

    /**
     * Insertion order decides the order in which listeners see each message.
     */
    private val parsers = LinkedHashMap<ParseListener, PublicChatBaseParser>()
    private val messages = HashMap<ParseListener, MutableList<ChannelMessage>>()
    private var disposable: Disposable? = null

    fun addParseListener(listener: ParseListener, parser: PublicChatBaseParser) {
        parsers[listener] = parser
        // Re-adding an existing listener replaces its list with an empty one, so it loses what it
        // had accumulated.
        messages[listener] = ArrayList()
        if (disposable == null) {
            disposable = RxBus.getDefault().register(AppendChannelMessageEvent::class.java, true)
                    .subscribe { onAppendChannelMessage(it.message) }
        }
    }

    fun removeParseListener(listener: ParseListener) {
        parsers.remove(listener)
        messages.remove(listener)
        if (parsers.isEmpty()) {
            disposable?.dispose()
            disposable = null
        }
    }

    fun onJoinChannelSuccess() {
        messages.values.forEach { it.clear() }
    }

    fun onLeaveCurrentChannel() {
        messages.values.forEach { it.clear() }
    }

    private fun onAppendChannelMessage(message: ChannelMessage) {
        // Iterates a snapshot, so a callback may add or remove listeners during dispatch without a
        // ConcurrentModificationException.
        for ((listener, parser) in parsers.entries.toList()) {
            if (listener.onInterceptBeforeParse(message)) {
                continue
            }
            // Skipped when the spannable is already set, for example by an earlier listener's
            // parser in this same loop, so later listeners share that result.
            if (message.spannable == null) {
                parser.parse(message)
            }
            if (listener.onInterceptBeforeShow(message)) {
                continue
            }
            // The list is gone if the listener was removed during this dispatch, and then it gets
            // nothing.
            val list = messages[listener] ?: continue
            list.add(message)
            // Passes a copy so the listener cannot change the stored list; after three accepted
            // messages it gets a new three-item list.
            listener.onParseResult(ArrayList(list))
        }
    }
}
