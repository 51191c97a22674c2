/*
 * An empty event class: receivers can act only on its type.
 */
package com.yy.mobile.ui.mobilelive.replay.bean.event;

public class ReplayVideoFragment_VideoAreaClick_EventArgs {
}
