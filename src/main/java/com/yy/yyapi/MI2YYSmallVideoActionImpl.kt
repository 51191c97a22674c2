/*
 * Opens the small-video container page from JSON input. The video info is parsed with the shared
 * Gson from BaseNetDataUtil. On success, the parsed object and the list JSON, unchanged, are
 * handed to ARouter for navigation.
 */
package com.yy.yyapi

import android.content.Context
import com.google.gson.Gson
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.miapi.MI2YYSmallVideoAction
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.log.MLog
import com.yymobile.core.live.basedata.BaseNetDataUtil

object MI2YYSmallVideoActionImpl : MI2YYSmallVideoAction {

    private val gson: Gson = BaseNetDataUtil.getMGson()

    override fun toSmallVideoPage(context: Context, videoInfoJson: String, videoInfoListJson: String?) {
        val info: SmallVideoInfo
        try {
            info = gson.fromJson(videoInfoJson, SmallVideoInfo::class.java)
        } catch (e: Exception) {
            SingleToastUtil.showToast("小视频信息有误")
            MLog.error(TAG, videoInfoJson, e)
            return
        }
        // The list JSON is passed through unparsed and may be null; only the single video info is
        // checked here.
        ARouter.getInstance().build("/TinyVideo/Container")
                .withParcelable("SmallVideoInfo", info)
                .withString("SmallVideoInfoList", videoInfoListJson)
                .navigation(context)
    }

    private const val TAG = "MI2YYSmallVideoAction"

}
