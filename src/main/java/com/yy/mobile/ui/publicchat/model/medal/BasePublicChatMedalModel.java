/*
 * Base for medal parsers: subclasses implement getSpannable, and checkIconVisible sets the
 * protected isIcnShow flag from ParserUtil for one message. mContext is the application context,
 * taken when the object is built.
 */
package com.yy.mobile.ui.publicchat.model.medal;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.publicchat.handler.ParserUtil;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.medal.MedalBaseEntry;

/**
 * 公屏勋章：把消息里勋章的标记换成勋章图
 */
public abstract class BasePublicChatMedalModel {

    protected Context mContext = BasicConfig.getInstance().getAppContext();

    /** 是否显示勋章图 */
    protected boolean isIcnShow = true;

    protected void checkIconVisible(ChannelMessage message) {
        // The flag starts true and keeps the last checked message's result until checked again.
        isIcnShow = ParserUtil.isShowIcon(message);
    }

    public abstract SpannableStringBuilder getSpannable(ChannelMessage message, Spannable spannable, MedalBaseEntry entry);
}
