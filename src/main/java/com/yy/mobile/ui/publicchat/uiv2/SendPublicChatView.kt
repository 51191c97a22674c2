/*
 * Shows a chat tip and a send icon, and binds them to a SendPublicChatModel that getModel obtains.
 * The model is scoped to the hosting FragmentActivity. Two LiveData values drive the view:
 * curTipMessage sets the tip text, and isTipCanBeSent sets the tip's opacity, the icon background
 * and the cached canBeSent flag. Tapping the view opens the chat component. Tapping the send icon
 * either sends the shown tip text or, when sending is not allowed, also opens the chat component.
 * Both observers are kept in fields so that detaching removes them and reattaching registers them
 * again. Subclasses can swap the layout, the icon drawables and the model.
 */
package com.yy.mobile.ui.publicchat.uiv2

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Build
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.log.MLog

open class SendPublicChatView : ConstraintLayout {

    /**
     * Stays null when the context is not a FragmentActivity; every use is null-safe, so the view
     * then shows its static layout and clicks do nothing.
     */
    private var viewModule: SendPublicChatModel? = null
    /**
     * Mirrors the last isTipCanBeSent value; it starts false, so before the first emission a send
     * tap opens the chat component instead of sending.
     */
    private var canBeSent: Boolean = false
    /**
     * Held so the exact same instance can be removed on detach and re-added on attach.
     */
    private var tipObserver: Observer<String>? = null
    private var canBeSentObserver: Observer<Boolean>? = null

    /**
     * Set by the host; while it is null, the chat component cannot be opened from this view.
     */
    var parentFragment: Fragment? = null

    companion object {
        const val TAG = "SendPublicChatView"
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }


    @SuppressLint("SetTextI18n")
    private fun init(context: Context) {
        MLog.debug(TAG, "init")
        // Passing this as the root attaches the inflated children to this layout, and the call
        // returns this view itself, so view and this are the same object.
        val view = LayoutInflater.from(context).inflate(getRootLayoutResId(), this)

        // Only a FragmentActivity supplies both the ViewModelProviders scope and the lifecycle
        // owner, so no observers or click listeners are set up otherwise.
        if (context is FragmentActivity) {
            viewModule = getModel(context)
            MLog.debug(TAG, "viewModule is null?" + (viewModule == null))
            viewModule?.run {
                curTipMessage.observe(context, Observer<String> {
                    // A null value is ignored and the previous tip text stays.
                    it ?: return@Observer
                    MLog.info(TAG, "curTipMessage is Changed:" + it)
                    view.findViewById<TextView>(R.id.tvChatTips).apply {
                        text = it
                    }

                }.also { tipObserver = it })

                isTipCanBeSent.observe(context, Observer<Boolean> {
                    it ?: return@Observer
                    MLog.info(TAG, "isTipCanBeSent is Changed:" + it)
                    canBeSent = it
                    view.findViewById<TextView>(R.id.tvChatTips).apply {
                        // For example, a false value dims the tip to half opacity.
                        alpha = if (it) 1.0F else 0.5F
                    }
                    // Context.getDrawable exists only from API 21; below that, the send icon keeps
                    // the background from the layout.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        view.findViewById<ImageView>(R.id.ivSendChat).apply {
                            background = context.getDrawable(if (it) {
                                getCanSendResId()
                            } else {
                                getCanNotSendResId()
                            })
                        }
                    }
                }.also { canBeSentObserver = it })

            }

            view.setOnClickListener {
                onShowChatComponent()
            }

            view.findViewById<ImageView>(R.id.ivSendChat).setOnClickListener {
                onClickSendChat()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Mirrors init: without a FragmentActivity there are no observers to restore.
        val owner = context as? FragmentActivity ?: return
        viewModule?.run {
            // Re-adding an observer to a LiveData delivers its current value once the owner is
            // active, so a reattached view catches up on changes it missed.
            tipObserver?.let { curTipMessage.observe(owner, it) }
            canBeSentObserver?.let { isTipCanBeSent.observe(owner, it) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModule?.run {
            // Stops updates reaching a view that is off screen while the activity lives on.
            tipObserver?.let { curTipMessage.removeObserver(it) }
            canBeSentObserver?.let { isTipCanBeSent.removeObserver(it) }
        }
    }

    open fun getRootLayoutResId() = R.layout.layout_send_public_chat

    /**
     * 获取不灰色的
     */
    open fun getCanSendResId() = R.drawable.ic_send_default_public_chat

    /**
     * 获取灰色的
     */
    open fun getCanNotSendResId() = R.drawable.ic_send_public_chat

    fun onShowChatComponent() {
        val parentFragment = parentFragment
        if (parentFragment != null) {
            viewModule?.onShowChatComponent(parentFragment)
        }
    }

    fun onClickSendChat() {
        // Checks the cached flag rather than querying the model.
        if (canBeSent) {
            viewModule?.apply {
                // The text sent is whatever tvChatTips currently shows, looked up from this view's
                // root view.
                this@SendPublicChatView.rootView.findViewById<TextView>(R.id.tvChatTips).apply {
                    onSendMessage(this@SendPublicChatView.context, text.toString())
                }
            }
        } else {
            val parentFragment = parentFragment
            if (parentFragment != null) {
                viewModule?.onShowChatComponent(parentFragment)
            }
        }

    }


    /**
     * The returned SendPublicChatViewModule instance is shared by every view asking from the same
     * activity.
     */
    protected open fun getModel(ctx: FragmentActivity):
            SendPublicChatModel = ViewModelProviders.of(ctx).get(SendPublicChatViewModule::class.java)
}
