/*
 * Event holding the GiftConfigItemBase that was clicked; the item is set once and returned as is
 * by getItem.
 */
package com.duowan.mobile.entlive.events;

import com.yymobile.core.gift.GiftConfigItemBase;

/**
 * 背包礼物被点击
 */
public class IPackageClient_onPackageGiftClick_EventArgs {
    private final GiftConfigItemBase mItem;

    public IPackageClient_onPackageGiftClick_EventArgs(GiftConfigItemBase item) {
        mItem = item;
    }

    public GiftConfigItemBase getItem() {
        return mItem;
    }
}
