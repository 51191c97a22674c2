// Stand-in for the view properties Kotlin's Android extensions generate from layout_endorsement_component, as a
// fragment uses them.
package kotlinx.android.synthetic.main.layout_endorsement_component

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout

val Fragment.rv_content_list: RecyclerView
    get() = view!!.findViewById(R.id.rv_content_list)

val Fragment.list_refresh: SmartRefreshLayout
    get() = view!!.findViewById(R.id.list_refresh)

val Fragment.iv_notice: View
    get() = view!!.findViewById(R.id.iv_notice)
