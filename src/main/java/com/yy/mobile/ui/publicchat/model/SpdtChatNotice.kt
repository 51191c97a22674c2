/*
 * Contract, marked SpdtExpect, for a stream of notice text lists.
 */
package com.yy.mobile.ui.publicchat.model

import com.unionyy.mobile.spdt.annotation.SpdtExpect
import io.reactivex.Flowable

@SpdtExpect
interface SpdtChatNotice {

    /**
     * 进频道时公屏显示的公告
     */
    fun getChatNotice(): Flowable<List<String>>
}
