// Stand-in for the host app's services and servers that the plug-in does not implement itself: one recording
// java.lang.reflect.Proxy per interface. It keeps each call with its arguments, and answers what the host example
// or a test has set for that method, else the interface's default answer if it gives one (a default method), else
// the zero value of the return type. Host classes called statically or through getInstance() keep their calls here
// too (call).
package com.yymobile.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HostRecorder {

    private static final List<Object[]> CALLS = new CopyOnWriteArrayList<>();
    private static final Map<String, Object> ANSWERS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> PROXIES = new ConcurrentHashMap<>();

    private HostRecorder() {
    }

    public static <T> T of(Class<T> type) {
        if (!type.isInterface()) {
            return null;
        }
        Object proxy = PROXIES.get(type);
        if (proxy == null) {
            proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? self == args[0]
                            : method.getName().equals("hashCode") ? System.identityHashCode(self) : type.getName();
                }
                String key = key(method.getDeclaringClass(), method.getName());
                CALLS.add(new Object[]{key, args == null ? new Object[0] : args});
                if (!ANSWERS.containsKey(key) && method.isDefault()) {
                    return InvocationHandler.invokeDefault(self, method, args); // the interface's own answer
                }
                return ANSWERS.containsKey(key) ? ANSWERS.get(key) : zero(method.getReturnType());
            });
            PROXIES.put(type, proxy);
        }
        return type.cast(proxy);
    }

    /**
     * Keeps a call of a host class's static or singleton method, and answers what a test has set for it, else the
     * zero value of `returns`.
     */
    @SuppressWarnings("unchecked")
    public static <T> T call(Class<?> type, String method, Class<T> returns, Object... args) {
        String key = key(type, method);
        CALLS.add(new Object[]{key, args});
        return (T) (ANSWERS.containsKey(key) ? ANSWERS.get(key) : zero(returns));
    }

    /** Sets what `method` of `type` (the interface that declares it) answers from now on. */
    public static void answer(Class<?> type, String method, Object value) {
        ANSWERS.put(key(type, method), value);
    }

    /** The arguments of each call of `method` of `type` (the interface that declares it), oldest first. */
    public static List<Object[]> calls(Class<?> type, String method) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] call : CALLS) {
            if (call[0].equals(key(type, method))) {
                found.add((Object[]) call[1]);
            }
        }
        return found;
    }

    /** Every call kept, oldest first: the method's key ("type#method") and its arguments. */
    public static List<Object[]> all() {
        return new ArrayList<>(CALLS);
    }

    public static void reset() {
        CALLS.clear();
        ANSWERS.clear();
    }

    private static String key(Class<?> type, String method) {
        return type.getName() + "#" + method;
    }

    private static Object zero(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return (char) 0;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == long.class) {
            return 0L;
        }
        return type == int.class ? 0 : type == short.class ? (Object) (short) 0 : (Object) (byte) 0;
    }
}
