/*
 * Holder of the merge type enum whose single value, ENTER, keys MergeMessageManager's per-type uid
 * sets.
 */
package com.yy.mobile.ui.publicchat;

/**
 * 公屏合并的消息
 */
public class MergeChannelMessage {

    public enum MergeMessageType {
        ENTER
    }
}
