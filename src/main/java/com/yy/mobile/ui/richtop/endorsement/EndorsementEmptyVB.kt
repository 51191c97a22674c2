/*
 * MultiType item binder that fills empty slots in the endorsement ranking with a fixed row. It
 * inflates the given layout, item_endorsement_empty by default, and binds nothing from the item.
 * The class is open and takes the layout as a parameter, so a subclass or caller can swap the row
 * layout.
 */
package com.yy.mobile.ui.richtop.endorsement

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro
import com.yy.mobile.plugin.pluginunionlive.R
import me.drakeet.multitype.ItemViewBinder

/**
 * 代言榜不足时的空行（layout 为这一行的布局）
 */
open class EndorsementEmptyVB(private val context: Context, private val layout: Int = R.layout.item_endorsement_empty) :
    ItemViewBinder<PersonalInfoCardPro.ShareRankRsp.ShareRank, EndorsementEmptyVB.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        /**
         * Inflates through the stored context rather than the supplied inflater, so the row takes
         * that context's theme.
         */
        return ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PersonalInfoCardPro.ShareRankRsp.ShareRank) {
    }
}
