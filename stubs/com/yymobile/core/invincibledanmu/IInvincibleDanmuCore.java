// Stand-in for the host's invincible-danmu core: the landscape danmu it keeps for the plug-in to show.
package com.yymobile.core.invincibledanmu;

public interface IInvincibleDanmuCore {
    boolean isOpenLandscapeInvincibleDanmu();

    InvincibleDanmuInfo pollInvincibleDanmu();
}
