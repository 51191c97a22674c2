// Stand-in for the protocol library's functional helpers.
package com.yyproto.utils;

public class FP {

    public static boolean empty(String text) {
        return text == null || text.isEmpty();
    }
}
