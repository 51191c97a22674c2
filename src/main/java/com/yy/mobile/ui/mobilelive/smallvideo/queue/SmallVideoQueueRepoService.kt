/*
 * Declares the ARouter provider contract that creates a SmallVideoQueueRepo from a starting video
 * and a list; init does nothing by default.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

import android.content.Context
import com.yy.mobile.android.arouter.facade.template.IProvider
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo

interface SmallVideoQueueRepoService : IProvider {
    override fun init(context: Context) {}

    fun newRepo(
        videoInfo: SmallVideoInfo,
        videoInfoList: List<SmallVideoInfo>
    ): SmallVideoQueueRepo
}
