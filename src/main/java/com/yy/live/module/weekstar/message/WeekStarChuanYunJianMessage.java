package com.yy.live.module.weekstar.message;

import com.yymobile.core.channel.ChannelMessage;

/**
 * 公屏上的穿云箭（周星活动）通知
 */
public class WeekStarChuanYunJianMessage extends ChannelMessage {
}
