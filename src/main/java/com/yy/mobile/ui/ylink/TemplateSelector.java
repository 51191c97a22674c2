/*
 * Keeps one shared instance with two flags, both false at start; only the pending flag has a
 * setter.
 */
package com.yy.mobile.ui.ylink;

/**
 * 进频道时模板页面的启动状态
 */
public class TemplateSelector {
    private static final TemplateSelector INSTANCE = new TemplateSelector();

    private boolean mNeedDelayInActivity;
    private boolean mIsStartActivityPending;

    public static TemplateSelector getInstance() {
        return INSTANCE;
    }

    /** 是否延迟启动模板页面 */
    public boolean isNeedDelayInActivity() {
        return mNeedDelayInActivity;
    }

    public void setIsStartActivityPending(boolean pending) {
        mIsStartActivityPending = pending;
    }
}
