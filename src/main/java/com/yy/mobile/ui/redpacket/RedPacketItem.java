package com.yy.mobile.ui.redpacket;

/**
 * 礼物面板里的红包格子
 */
public class RedPacketItem {
}
