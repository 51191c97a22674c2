package com.yy.mobile.ui.mobilelive.smallvideo.util

import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo

object SmallVideoInfoChecker {

    /** A video can be played only with a play address. */
    fun checkInfo(info: SmallVideoInfo): Boolean = !info.url.isNullOrBlank()
}
