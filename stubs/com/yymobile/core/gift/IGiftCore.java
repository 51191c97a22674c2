// Stand-in for the host's gift core: the gifts the user holds and the gift purchase.
package com.yymobile.core.gift;

import java.util.Map;

import io.reactivex.Observable;

public interface IGiftCore {

    GiftContainer getGiftContainer();

    /** Asks the server for the user's free props. */
    void queryFreeGift();

    /** Buys `num` of a gift for `toUid`; the server's reply comes as IGiftClient_onSendPaidGift. */
    void sendGift(int type, long toUid, int num, Map<String, String> extendInfo);

    boolean isChatEmotionShown();

    /** Buys `num` of a gift for `toUid`; the server's answer: unpaid unless a test sets otherwise. */
    default Observable<Object> sendGiftWithResult(int type, long toUid, int num, int sendType) {
        return Observable.error(new IllegalStateException("unpaid"));
    }
}
