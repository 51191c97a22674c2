// Stand-in for the host's image-message filter: no message is an image message here.
package com.yy.mobile.richtext.media;

public class ImageFilter {

    public static boolean isImageMessage(String message) {
        return false;
    }
}
