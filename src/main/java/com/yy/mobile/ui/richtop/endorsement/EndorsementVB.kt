/*
 * MultiType item binder for one endorsement-ranking row, showing a 1-based rank from the row's
 * adapter position and the item's name.
 */
package com.yy.mobile.ui.richtop.endorsement

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro
import com.yy.mobile.plugin.pluginunionlive.R
import me.drakeet.multitype.ItemViewBinder

/**
 * 代言榜上的一位用户：名次和昵称
 */
class EndorsementVB(private val context: Context) :
    ItemViewBinder<PersonalInfoCardPro.ShareRankRsp.ShareRank, EndorsementVB.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder, so binding only sets text.
         */
        val rank: TextView = itemView.findViewById(R.id.tv_endorsement_rank)
        val name: TextView = itemView.findViewById(R.id.tv_endorsement_name)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_endorsement, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PersonalInfoCardPro.ShareRankRsp.ShareRank) {
        // The rank comes from position, not from the item: the first row shows "1", and any rows
        // placed before it in the same adapter, including empty ones, push the number up.
        holder.rank.text = (holder.adapterPosition + 1).toString()
        holder.name.text = item.name
    }
}
