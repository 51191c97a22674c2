/*
 * Presenter that answers the chest view's questions by delegating each call to ITreasureChestCore,
 * fetched from ICoreManagerBase on every call.
 */
package com.yy.mobile.ui.treasurechest;

import com.yy.mobile.mvp.MvpPresenter;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.treasurechest.ITreasureChestCore;

/**
 * 宝箱入口：宝箱的状态来自宝箱 core
 */
public class TreasureChestPresenter extends MvpPresenter<ITreasureChestComponent> {

    private ITreasureChestCore getCore() {
        // Looked up on each call rather than cached, so the presenter holds no chest state of its
        // own.
        return ICoreManagerBase.getCore(ITreasureChestCore.class);
    }

    public String getImageUrl() {
        return getCore().getImageUrl();
    }

    public String getSvgaUrl() {
        return getCore().getSvgaUrl();
    }

    public boolean isOnlyPic() {
        return getCore().isOnlyPic();
    }

    public boolean hasRollTime() {
        return getCore().hasRollTime();
    }

    public void onTreasureChestClick() {
        getCore().onTreasureChestClick();
    }
}
