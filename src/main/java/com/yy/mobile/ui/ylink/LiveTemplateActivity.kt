package com.yy.mobile.ui.ylink

import android.support.v4.app.FragmentActivity
import com.yy.mobile.ui.utils.dialog.DialogLinkManager

/**
 * 直播间模板页, 插件进频道时启动
 */
class LiveTemplateActivity : FragmentActivity() {

    val dialogLinkManager: DialogLinkManager by lazy { DialogLinkManager(this) }
}
