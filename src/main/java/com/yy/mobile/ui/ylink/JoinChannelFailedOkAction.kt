/*
 * No-argument function that forwards each invoke to the wrapped SwapToNextChannelAction.
 */
package com.yy.mobile.ui.ylink

internal class JoinChannelFailedOkAction constructor(private val onOk: SwapToNextChannelAction) : Function0<Unit> {
    override fun invoke() {
        onOk.invoke()
    }
}
