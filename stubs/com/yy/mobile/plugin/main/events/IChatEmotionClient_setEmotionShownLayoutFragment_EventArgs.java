// Stand-in for the host's event: the fragment of the emoticon panel was set.
package com.yy.mobile.plugin.main.events;

import android.support.v4.app.Fragment;

public class IChatEmotionClient_setEmotionShownLayoutFragment_EventArgs {
    private final Fragment mEmotionIconShowFragment;

    public IChatEmotionClient_setEmotionShownLayoutFragment_EventArgs(Fragment emotionIconShowFragment) {
        mEmotionIconShowFragment = emotionIconShowFragment;
    }

    public Fragment getEmotionIconShowFragment() {
        return mEmotionIconShowFragment;
    }
}
