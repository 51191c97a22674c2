// Stand-in for the view properties Kotlin's Android extensions generate from layout_encourage_send_gift, as a view
// holding that layout uses them.
package kotlinx.android.synthetic.main.layout_encourage_send_gift.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.yy.mobile.plugin.pluginunionlive.R

val View.tvEncourage: TextView
    get() = findViewById(R.id.tvEncourage)

val View.ivGiftIcon: ImageView
    get() = findViewById(R.id.ivGiftIcon)
