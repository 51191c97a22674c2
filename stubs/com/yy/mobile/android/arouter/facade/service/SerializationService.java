// Stand-in for the host's ARouter copy: the service that parses object arguments.
package com.yy.mobile.android.arouter.facade.service;

import java.lang.reflect.Type;

public interface SerializationService {
    <T> T parseObject(String input, Type clazz);
}
