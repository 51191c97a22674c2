/*
 * Turns channel chat events from the event bus into AppendChannelMessageEvent posts on RxBus,
 * through one process-wide receiver. A host calls onCreate to bind the @BusEvent handlers and
 * onDestroy with the same name to unbind them. Plain text from other users and appended channel
 * messages are forwarded as they are. Broadcast notices of type memeda, chok and micUp are rebuilt
 * as styled NoticeMessage text with a clickable nickname and a colour over the whole line, and two
 * of them also get an inline icon. Every handler returns early when the application context was
 * null at construction.
 */
package com.yy.mobile.ui.publicchat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onAppendChannelMsg_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMessage_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.publicchat.handler.ParserUtil;
import com.yy.mobile.ui.publicchat.model.event.AppendChannelMessageEvent;
import com.yy.mobile.ui.utils.DimensUtils;
import com.yy.mobile.ui.utils.StringUtil;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCoreEx;
import com.yymobile.core.basechannel.SessOnText;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.NoticeMessage;
import com.yymobile.core.channel.PublicChatMessage;
import com.yymobile.core.mobilelive.IMobileLiveCore;

public final class PublicChatEventReceiver implements EventCompat {

    private static final String TAG = "PublicChatEventReceiver";

    /**
     * Read once when the singleton is built; isNull checks it, so every handler does nothing if
     * the application context was null at that moment.
     */
    private Context mContext = BasicConfig.getInstance().getAppContext();

    /**
     * Name passed to the latest onCreate. onDestroy unbinds only for this same name, so an older
     * host that closes after a newer one has started leaves the bindings in place.
     */
    private String hostActivityName;
    public int mChatFilterType = 1;
    public int mHistoryType = 0;

    /**
     * volatile lets the double-checked locking in instance() publish a fully built object, so at
     * most one receiver is created even when threads race on first use.
     */
    private static volatile PublicChatEventReceiver sInstance;

    public static PublicChatEventReceiver instance() {
        if (sInstance == null) {
            synchronized (PublicChatEventReceiver.class) {
                if (sInstance == null) {
                    sInstance = new PublicChatEventReceiver();
                }
            }
        }
        return sInstance;
    }

    //以上为单例模式

    public void onCreate(String hostActivityName) {
        MLog.debug(TAG, "PublicChatEventReceiver onCreate", new Object[]{});
        // Binding happens before the name is stored. Calling onCreate again reuses the same
        // binder, binds again and replaces the stored name.
        onEventBind();
        this.hostActivityName = hostActivityName;
    }

    public void onDestroy(String hostActivityName) {
        if (TextUtils.equals(hostActivityName, this.hostActivityName)) {
            MLog.debug(TAG, "PublicChatEventReceiver onDestroy", new Object[]{});
            onEventUnBind();
        }
    }

    @BusEvent
    public void updateCurrentChannelMessage(IChannelLinkClient_updateCurrentChannelMessage_EventArgs arg) {

        if (isNull()) return;

        SessOnText entity = arg.getEtSessOnText();
        // Drops text whose uid matches the logged-in user, so the user's own messages are not
        // appended from this path. When no one is logged in, nothing is dropped.
        if (LoginUtil.isLogined() && entity.uid == LoginUtil.getUid()) {
            return;
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("PublicChatEventReceiver", "updateCurrentChannelMessage:" + entity.text, new Object[]{});
        }
        // Copies only uid, the sub-channel id as sid, nickname and text into a new
        // PublicChatMessage; other fields keep their defaults.
        PublicChatMessage cm = new PublicChatMessage();
        cm.uid = entity.uid;
        cm.sid = entity.subSid;
        cm.nickname = entity.nickname;
        cm.text = entity.text;
        RxBus.getDefault().post(new AppendChannelMessageEvent(cm));
    }

    @BusEvent
    public void onAppendChannelMsg(IChannelLinkClient_onAppendChannelMsg_EventArgs arg) {

        if (isNull()) return;

        ChannelMessage cm = arg.getMessage();
        // The message is logged only in debuggable builds with debug logging on, and it is always
        // forwarded as received.
        if (BasicConfig.getInstance().isDebuggable() && MLog.isLogLevelAboveDebug()) {
            MLog.debug("PublicChatEventReceiver", " message = " + cm, new Object[]{});
        }

        RxBus.getDefault().post(new AppendChannelMessageEvent(cm));
    }

    @BusEvent
    public void onReceiveChannelMsg(PersonalInfoCardPro.ChannelPubMsgBroadcast eventArgs) {

        if (isNull()) {
            return;
        }

        if (null == eventArgs) {
            return;
        }

        NoticeMessage msg = new NoticeMessage();

        // type selects the text builder. Any other value leaves msg.spannable unset, while the
        // rest of the notice is still filled in and posted.
        String type = eventArgs.type;
        if (TextUtils.equals(type, "memeda")) {
            msg.spannable = getMemedaMsg(eventArgs);
        } else if (TextUtils.equals(type, "chok")) {
            msg.spannable = getChokMsg(eventArgs);
        } else if (TextUtils.equals(type, "micUp")) {
            msg.spannable = getMicUpMsg(eventArgs);
        }

        // Every notice is marked as a custom message with priority 3 and keeps the raw type string
        // as its text.
        msg.channelMessageType = ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE;
        msg.uid = eventArgs.uid;
        msg.sid = eventArgs.sid;
        msg.nickname = eventArgs.nick;
        msg.text = eventArgs.type;
        msg.priority = 3;
        /*append message*/
        RxBus.getDefault().post(new AppendChannelMessageEvent(msg));
    }

    @NonNull
    private SpannableStringBuilder getMicUpMsg(@NonNull PersonalInfoCardPro.ChannelPubMsgBroadcast arg) {
        // The nickname is shortened by StringUtil.cutOffString with a limit of 10, and lastIndexOf
        // searches for this same shortened form.
        String nick = StringUtil.cutOffString(arg.nick, 10);
        String txt = nick + " 被抱上了麦序";
        SpannableStringBuilder ssb = new SpannableStringBuilder(txt);
        final int indexOf = txt.lastIndexOf(nick);
        // The span is added only when the nickname is found and more text follows it. An empty
        // nickname makes lastIndexOf return the text length, so the check fails and no clickable
        // span is set. For a 4-character nick the span covers 0 to 4.
        if (indexOf >= 0 && indexOf + nick.length() < ssb.length()) {
            ClickableSpan cs = new NickClickableSpan(
                    true,
                    arg.uid,
                    null,
                    isOtherChannelMessage(arg.sid));
            ssb.setSpan(cs, indexOf, indexOf + nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The colour span covers the whole line, including the nickname that already carries the
        // clickable span.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#bae05d"));
        ssb.setSpan(colorSpan, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @NonNull
    private SpannableStringBuilder getChokMsg(@NonNull PersonalInfoCardPro.ChannelPubMsgBroadcast arg) {
        String nick = StringUtil.cutOffString(arg.nick, 10);
        String iconStr = "[chok]";
        String txt;
        // The wording changes when the logged-in user is the mobile live host. In both forms the
        // icon placeholder sits just before the nickname, so the nick starts at index 9 in the
        // first form (3 + 6) and at 10 in the second (4 + 6).
        if (ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
            txt = "你戳了" + iconStr + nick + "一下";
        } else {
            txt = "主播戳了" + iconStr + nick + "一下";
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(txt);
        final int indexOf = txt.lastIndexOf(nick);
        // A non-empty nickname is followed by the closing text here, so the end check passes
        // whenever the nickname is found.
        if (indexOf >= 0 && indexOf + nick.length() < ssb.length()) {
            ClickableSpan cs = new NickClickableSpan(
                    true,
                    arg.uid,
                    null,
                    isOtherChannelMessage(arg.sid));
            ssb.setSpan(cs, indexOf, indexOf + nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6DEAFF"));
        ssb.setSpan(colorSpan, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable drawable = ParserUtil.createBusinessIconDrawable(R.drawable.icon_liveroom_finger, 16, 16);
        // Without a drawable the literal placeholder stays in the text, still coloured. With one,
        // an image span covers exactly the placeholder's characters.
        if (null == drawable) {
            return ssb;
        }
        final int indexOfIc = txt.indexOf(iconStr);
        // The same 2 dp, converted to pixels, is used as padding on both sides of the icon.
        int padding = DimensUtils.dip2pixel(mContext, 2f);
        CustomImageSpan is = new CustomImageSpan(drawable, 2, padding, padding);
        ssb.setSpan(is, indexOfIc, indexOfIc + iconStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @NonNull
    private SpannableStringBuilder getMemedaMsg(@NonNull PersonalInfoCardPro.ChannelPubMsgBroadcast arg) {
        String nick = StringUtil.cutOffString(arg.nick, 10);
        String iconStr = "[memeda]";
        String txt;
        // Here the placeholder comes last, after the nickname. The nickname starts at index 3 in
        // the first form and at 4 in the second.
        if (ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
            txt = "你给 " + nick + " 一个么么哒" + iconStr;
        } else {
            txt = "主播给 " + nick + " 一个么么哒" + iconStr;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(txt);
        final int indexOf = txt.lastIndexOf(nick);
        if (indexOf >= 0 && indexOf + nick.length() < ssb.length()) {
            ClickableSpan cs = new NickClickableSpan(
                    true,
                    arg.uid,
                    null,
                    isOtherChannelMessage(arg.sid));
            ssb.setSpan(cs, indexOf, indexOf + nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6DEAFF"));
        ssb.setSpan(colorSpan, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The icon steps match getChokMsg and differ only in the drawable resource.
        Drawable drawable = ParserUtil.createBusinessIconDrawable(R.drawable.icon_liveroom_lips, 16, 16);
        if (null == drawable) {
            return ssb;
        }
        final int indexOfIc = txt.indexOf(iconStr);
        int padding = DimensUtils.dip2pixel(mContext, 2f);
        CustomImageSpan is = new CustomImageSpan(drawable, 2, padding, padding);
        ssb.setSpan(is, indexOfIc, indexOfIc + iconStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    private boolean isOtherChannelMessage(long sid) {
        // True when sid is among the subscribed multi-channel ids held by the channel link core;
        // the result is passed as the last NickClickableSpan argument.
        final IChannelLinkCoreEx channelLinkCore = (IChannelLinkCoreEx) ICoreManagerBase.getChannelLinkCore();
        return channelLinkCore.getSubscribedMutiChannelSSidList().contains(sid);
    }

    private boolean isNull() {
        return mContext == null;
    }

    @Override
    public void onEventBind() {
        // The binder is created on the first bind and kept, so later binds reuse it.
        if (mPublicChatEventReceiverSniperEventBinder == null)
            mPublicChatEventReceiverSniperEventBinder = new PublicChatEventReceiver$$EventBinder();
        mPublicChatEventReceiverSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Unbinding before any bind does nothing.
        if (mPublicChatEventReceiverSniperEventBinder != null)
            mPublicChatEventReceiverSniperEventBinder.unBindEvent();
    }

    private EventBinder mPublicChatEventReceiverSniperEventBinder;
}
