/*
 * Holds the encourage-gift bubble's state in three LiveData fields and turns a send tap into a
 * post of ShowGiftCompoentEventArgs(false) on the default RxBus, the type GiftBead's binder
 * subscribes to.
 */
package com.yy.mobile.ui.profile.encouragegift

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.yy.mobile.RxBus
import com.yymobile.core.gift.ShowGiftCompoentEventArgs

/**
 * 鼓励送礼气泡的状态：是否显示、礼物是否已送出、鼓励送的礼物
 */
class EncourageGiftViewModule : ViewModel() {
    /**
     * All three LiveData start with no value, so observers receive nothing until one is set.
     */
    val isShowView = MutableLiveData<Boolean>()
    val isGiftSent = MutableLiveData<Boolean>()
    val giftConfigInfo = MutableLiveData<EncourageGiftInfo>()

    /**
     * 打开礼物面板
     */
    fun onClickSendGift() {
        RxBus.getDefault().post(ShowGiftCompoentEventArgs(false))
    }
}

/**
 * 鼓励送的礼物：有礼物名显示礼物名，否则显示金豆（golds 不大于0为银豆）
 */
data class EncourageGiftInfo(val giftName: String?, val golds: Int, val giftPicUrl: String?)
