// Stand-in for the host's face sticker bean.
package com.yymobile.core.mobilelive;

public class StickerInfo {
    public int id;
}
