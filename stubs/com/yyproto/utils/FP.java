// Stand-in for the protocol library's functional helpers.
package com.yyproto.utils;

import java.util.Collection;

public class FP {

    public static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean empty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
