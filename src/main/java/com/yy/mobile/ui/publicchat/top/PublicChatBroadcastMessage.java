/*
 * Channel message that carries an arbitrary payload in a ChatBCWrapper; readers cast
 * getInnerEntity to the type they expect.
 */
package com.yy.mobile.ui.publicchat.top;

import com.yymobile.core.channel.ChannelMessage;

/**
 * 公屏顶部广播（连击礼物、热气球、红包）
 */
public class PublicChatBroadcastMessage extends ChannelMessage {

    public ChatBCWrapper mChatBCWrapper;

    public static class ChatBCWrapper {
        /**
         * Final, so a wrapper's payload cannot be replaced after construction.
         */
        private final Object mInnerEntity;

        public ChatBCWrapper(Object innerEntity) {
            mInnerEntity = innerEntity;
        }

        public Object getInnerEntity() {
            return mInnerEntity;
        }
    }
}
