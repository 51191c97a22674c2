/*
 * ViewModel that exposes the current input tip, and whether that tip can be sent, as LiveData. It
 * forwards clicks either to an input-box broadcast on RxBus or to SendChatPresenter to send text.
 */
package com.yy.mobile.ui.publicchat.uiv2

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.support.v4.app.Fragment

import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onShowChatInputBroadcast_EventArgs
import com.yy.mobile.ui.chatemotion.SendChatPresenter

/**
 * 公屏发言条：当前提示语、提示语能否直接发出；点击打开输入框或发出提示语
 */
open class SendPublicChatModel : ViewModel() {

    val curTipMessage = MutableLiveData<String>()

    val isTipCanBeSent = MutableLiveData<Boolean>()

    fun onShowChatComponent(fragment: Fragment) {
        // Opens the input only indirectly: whoever subscribes to this event on the bus shows it.
        RxBus.getDefault().post(IChatEmotionClient_onShowChatInputBroadcast_EventArgs(true, false))
    }

    fun onSendMessage(context: Context, msg: String) {
        // Makes a new presenter for each send with the given context and passes the text through
        // onPreSendMessage with the fixed extra arguments shown.
        SendChatPresenter(context).onPreSendMessage(msg, null, booleanArrayOf(false), "0")
    }
}
