// Stand-in for the host's mobile-live sticker core: the folder of the downloaded emotion stickers (a temp folder).
package com.yymobile.core.sticker;

import java.io.File;

public class MobileLiveStickerCoreImpl {
    public static final String EMOTION_STICKER_PATH =
            new File(System.getProperty("java.io.tmpdir"), "emotion_sticker").getPath();
}
