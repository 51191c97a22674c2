/*
 * Event holding a single TaskChannelMessage in a final public field, set once by the constructor
 * and never replaced.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.startask.TaskChannelMessage;

/**
 * 跑骚任务跑马灯
 */
public class ICavalierClient_onComsueTaskMessageMarquee_EventArgs {
    public final TaskChannelMessage message;

    public ICavalierClient_onComsueTaskMessageMarquee_EventArgs(TaskChannelMessage message) {
        this.message = message;
    }
}
