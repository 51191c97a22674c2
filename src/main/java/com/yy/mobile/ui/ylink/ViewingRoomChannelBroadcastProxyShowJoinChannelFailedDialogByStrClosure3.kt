package com.yy.mobile.ui.ylink

internal class ViewingRoomChannelBroadcastProxyShowJoinChannelFailedDialogByStrClosure3 constructor(private val onOk: ViewingRoomChannelBroadcastProxyShowJoinChannelFailedDialogByStrClosure) : Function0<Unit> {
    override fun invoke() {
        onOk.invoke()
    }
}
