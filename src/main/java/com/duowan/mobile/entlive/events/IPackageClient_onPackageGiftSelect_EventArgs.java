/*
 * Event holding one GiftConfigItemBase, fixed at construction and returned by getItem without
 * copying or checks.
 */
package com.duowan.mobile.entlive.events;

import com.yymobile.core.gift.GiftConfigItemBase;

/**
 * 背包礼物被选中
 */
public class IPackageClient_onPackageGiftSelect_EventArgs {
    private final GiftConfigItemBase mItem;

    public IPackageClient_onPackageGiftSelect_EventArgs(GiftConfigItemBase item) {
        mItem = item;
    }

    public GiftConfigItemBase getItem() {
        return mItem;
    }
}
