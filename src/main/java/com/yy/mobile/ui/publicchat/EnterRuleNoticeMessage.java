package com.yy.mobile.ui.publicchat;

import com.yymobile.core.channel.NoticeMessage;

/**
 * 进频道时的公告
 */
public class EnterRuleNoticeMessage extends NoticeMessage {
}
