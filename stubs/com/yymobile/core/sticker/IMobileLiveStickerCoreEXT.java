// Stand-in for the host's sticker core extension.
package com.yymobile.core.sticker;

import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yymobile.core.mobilelive.StickerInfo;

import java.util.List;

public interface IMobileLiveStickerCoreEXT {
    List<EmotionStickerGroup> getEmotionStickerGroups();

    void applySticker(StickerInfo info, ResponseListener listener, ResponseErrorListener errorListener,
                      ProgressListener progressListener);

    void removeCurrentSticker(int type);

    StickerInfo getCurrentSticker(int type);
}
