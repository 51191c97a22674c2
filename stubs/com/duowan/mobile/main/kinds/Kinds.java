// Stand-in for the host's A/B framework (Kinds): loads each module's KindMapSyringe by name, and gives an
// experiment's variant for the value the A/B server stored.
package com.duowan.mobile.main.kinds;

import com.duowan.mobile.main.kinds.wrapper.KindWrapper;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

public final class Kinds {

    private static final String TAG = "Kinds";
    private static final KindStorage STORAGE = new KindStorage();
    private static final Map<String, Class<? extends Kind>> FEATURES = new HashMap<>();
    private static final Map<Class<? extends Kind>, Class<? extends KindWrapper>> WRAPPERS = new HashMap<>();

    private Kinds() {
    }

    public static synchronized void addFeatureMap(String[] names) {
        for (String name : names) {
            try {
                KindMapSyringe syringe = (KindMapSyringe) Class.forName("com.duowan.mobile.kinds.KindMapSyringe$$" + name)
                        .newInstance();
                syringe.injectFeatureInto(FEATURES, WRAPPERS);
            } catch (ReflectiveOperationException e) {
                MLog.info(TAG, "no kinds in %s", name);
            }
        }
    }

    public static KindStorage storage() {
        return STORAGE;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends Kind> T of(String key) {
        Class<? extends Kind> kind = FEATURES.get(key);
        if (kind == null) {
            return null;
        }
        try {
            return (T) WRAPPERS.get(kind).getConstructor(KindStorage.class, Class.class).newInstance(STORAGE, kind).getKind();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
