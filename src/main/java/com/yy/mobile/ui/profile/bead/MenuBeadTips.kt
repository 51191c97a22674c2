/*
 * Builds the tip view for the menu bead: a TextView showing the tip string whose click calls
 * MenuBead.privateChat. The bead and activity go to the BeadTips superclass.
 */
package com.yy.mobile.ui.profile.bead

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadTips
import com.yy.mobile.plugin.pluginunionlive.R

/**
 * 更多菜单按钮上的私聊提示，点击打开私聊
 */
class MenuBeadTips(bead: Bead, rootView: View, private val menuBead: MenuBead, activity: Activity?) :
    BeadTips(bead, activity) {

    override fun onCreateView(context: Context): View = TextView(context).apply {
        setText(R.string.menu_bead_private_chat_tips)
        setOnClickListener { menuBead.privateChat() }
    }
}
