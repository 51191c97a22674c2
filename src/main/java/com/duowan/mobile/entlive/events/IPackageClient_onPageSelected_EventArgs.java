/*
 * Event that stores a single int position, fixed at construction.
 */
package com.duowan.mobile.entlive.events;

/**
 * 背包翻到某页
 */
public class IPackageClient_onPageSelected_EventArgs {
    private final int mPosition;

    public IPackageClient_onPageSelected_EventArgs(int position) {
        mPosition = position;
    }
}
