package com.yy.mobile.ui.richtop.endorsement

import android.content.Context
import com.yy.mobile.plugin.pluginunionlive.R

/**
 * 代言榜的结尾
 */
class EndorsementFooterVB(context: Context) : EndorsementEmptyVB(context, R.layout.item_endorsement_footer)
