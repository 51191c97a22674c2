/*
 * No-argument function that forwards each invoke to the wrapped LeaveChannelAndFinishAction.
 */
package com.yy.mobile.ui.ylink

internal class JoinChannelFailedCancelAction constructor(private val onCancel: LeaveChannelAndFinishAction) : Function0<Unit> {
    override fun invoke() {
        onCancel.invoke()
    }
}
