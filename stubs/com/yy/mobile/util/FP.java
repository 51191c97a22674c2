// Stand-in for the host's functional helpers.
package com.yy.mobile.util;

import java.util.Collection;
import java.util.Map;

public class FP {

    public static boolean empty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean empty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean empty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
