/*
 * An immutable event that carries the TaskChannelMessage for a change of first place on the
 * contribution list.
 */
package com.yy.mobile.ui.nobleSeat.event;

import com.yy.mobile.ui.startask.TaskChannelMessage;

/**
 * 贡献榜第一变化
 */
public class ContributionFirstChangedEvent {
    public final TaskChannelMessage message;

    public ContributionFirstChangedEvent(TaskChannelMessage message) {
        this.message = message;
    }
}
