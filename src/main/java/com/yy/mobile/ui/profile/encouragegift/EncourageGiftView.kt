/*
 * A layout that inflates the encourage-send-gift content into itself and, when hosted by a
 * FragmentActivity, binds to the activity-scoped EncourageGiftViewModule. It hides itself once
 * isGiftSent turns true, fills its text and icon from giftConfigInfo, and on a click either asks
 * the user to log in or passes the send request to the view model. Every constructor force-unwraps
 * the context, so a null context throws.
 */
package com.yy.mobile.ui.profile.encouragegift

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.gift.GiftUIClientController

import kotlinx.android.synthetic.main.layout_encourage_send_gift.view.*

class EncourageGiftView : ConstraintLayout {

    constructor(context: Context?) : super(context) {
        init(context!!)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context!!)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context!!)
    }

    companion object {
        const val TAG = "EncourageGiftViewModule"
    }

    private var viewModel: EncourageGiftViewModule? = null

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    @SuppressLint("SetTextI18n")
    private fun init(mContext: Context) {
        // Inflating with this view as root attaches the content and returns this view, so the
        // visibility changes below hide or show the whole layout.
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_encourage_send_gift, this)

        //初始化礼物控制器
        if (mContext is FragmentActivity) {
            // Outside a FragmentActivity none of this runs, and the view shows the static layout
            // with no data and no click handling.
            val showViewFunc = { isShow : Boolean ->
                if (isShow) {
                    //呈现view
                    rootView.visibility = View.VISIBLE
                } else {
                    //使view消失
                    rootView.visibility = View.GONE
                }
            }

            viewModel = ViewModelProviders.of(mContext)
                    .get(EncourageGiftViewModule::class.java)

            // A sent gift hides the view and an unsent one shows it; null updates are ignored.
            viewModel?.isGiftSent?.observe(mContext, Observer {
                it?.run {
                    showViewFunc.invoke(!this)
                }
            })

            viewModel?.giftConfigInfo?.observe(mContext, Observer { item ->
                item?.run {
                    // A non-empty giftName wins; otherwise golds is shown with a unit, gold beans
                    // when it is positive and silver beans otherwise, so golds of 0 gives "0银豆"
                    // and 10 gives "10金豆".
                    val priceOrGiftName = if (!giftName.isNullOrEmpty()) {
                        giftName
                    } else {
                        if (golds.toInt() > 0) {
                            "${golds}金豆"
                        } else {
                            "${golds}银豆"
                        }
                    }
                    val text = "发消息记录，送${priceOrGiftName}"
                    rootView.tvEncourage.text = text

                    //请求远程图片
                    val req = RequestOptions().let { options ->
                        options.dontAnimate()
                    }
                    // The icon is loaded as a bitmap with no animation, and the load is tied to
                    // the activity's lifecycle.
                    Glide.with(mContext)
                            .asBitmap()
                            .load(giftPicUrl)
                            .apply(req)
                            .into(BitmapImageViewTarget(rootView.ivGiftIcon))

                }
            })

            rootView.tvEncourage.setOnClickListener {
                // A user who is not logged in only sees the login dialog, and no send request is
                // made.
                if (!LoginUtil.isLogined()) {
                    LoginUtil.showLoginDialog(mContext)
                } else {
                    viewModel?.onClickSendGift()
                }
            }
            // Obtains the gift UI controller for this activity; the returned instance is not kept.
            GiftUIClientController.instance(mContext)
        }
    }

}
