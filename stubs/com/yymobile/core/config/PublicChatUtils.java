// Stand-in for the host's public-chat configuration: the margins of a tail-light medal.
package com.yymobile.core.config;

public class PublicChatUtils {
    public static int tailMarginLeft;
    public static int tailMarginRight;
}
