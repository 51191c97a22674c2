/*
 * Keeps the nullable FragmentManager given at construction; release drops the reference by setting
 * it to null, and a second release changes nothing.
 */
package com.yy.mobile.ui.programinfo

import android.support.v4.app.FragmentManager

/**
 * 第二路视频的用户卡片控制器, 持有用来显示卡片的FragmentManager直到释放
 */
class SecondVideoUserInfoController(private var fragmentManager: FragmentManager?) : ISecondVideoUserInfoController {

    override fun release() {
        fragmentManager = null
    }
}
