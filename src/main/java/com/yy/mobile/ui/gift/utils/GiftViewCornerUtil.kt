/*
 * Resets the corner badge container of a gift grid cell before the cell is reused.
 */
package com.yy.mobile.ui.gift.utils

import android.widget.FrameLayout
import com.yymobile.core.gift.GiftConfigItemBase

/**
 * 礼物格子的角标
 */
object GiftViewCornerUtil {

    /**
     * 格子复用时清掉旧的角标；礼物配置没有带角标
     */
    fun initCorners(corners: FrameLayout?, giftItem: GiftConfigItemBase?) {
        // Only the container is touched, and the safe call skips a null container.
        corners?.removeAllViews()
    }
}
