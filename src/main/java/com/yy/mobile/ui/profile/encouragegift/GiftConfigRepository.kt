/*
 * Process-wide Kotlin object holding whether the gift panel has been shown, written through
 * setGiftComponentShowed.
 */
package com.yy.mobile.ui.profile.encouragegift

/**
 * 礼物面板相关的配置和状态
 */
object GiftConfigRepository {
    private var giftComponentShowed = false

    fun setGiftComponentShowed(showed: Boolean) {
        giftComponentShowed = showed
    }
}
