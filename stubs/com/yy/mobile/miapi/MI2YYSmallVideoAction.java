// Stand-in for the host's MI entry API: opens the small-video page from a video's JSON.
package com.yy.mobile.miapi;

import android.content.Context;

public interface MI2YYSmallVideoAction {
    void toSmallVideoPage(Context context, String videoInfoJson, String videoInfoListJson);
}
