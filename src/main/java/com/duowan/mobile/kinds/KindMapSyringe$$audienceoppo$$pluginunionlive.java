package com.duowan.mobile.kinds;

import com.duowan.mobile.main.kinds.Kind;
import com.duowan.mobile.main.kinds.KindMapSyringe;
import com.duowan.mobile.main.kinds.wrapper.KindWrapper;
import com.yy.abtest.TrueLoveButtonABTest;
import com.yy.abtest.guide.NewDeviceLoginGuideABTest;

import java.util.Map;

/**
 * {@link KindMapSyringe} that registers the A/B test kinds of this module and their wrappers.
 */
public final class KindMapSyringe$$audienceoppo$$pluginunionlive implements KindMapSyringe {

    /**
     * {@link KindMapSyringe#injectFeatureInto(Map<String, Class<? extends Kind>>,
     * Map<Class<? extends Kind>, Class<? extends KindWrapper>>)}
     */
    @SuppressWarnings("unchecked")
    public void injectFeatureInto(Map<String, Class<? extends Kind>> featureMap, Map<Class<? extends Kind>, Class<? extends KindWrapper>> kindWrapperMap) {
        // Each feature key here must equal the key that the matching wrapper passes to its super
        // constructor, so rename both together. Every kind class needs an entry in both maps.
        featureMap.put("yy_android_truelove_button_experiment", TrueLoveButtonABTest.class);
        kindWrapperMap.put(TrueLoveButtonABTest.class, TrueLoveButtonABTestWrapper.class);
        featureMap.put("yy_android_710_denglu_button", NewDeviceLoginGuideABTest.class);
        kindWrapperMap.put(NewDeviceLoginGuideABTest.class, NewDeviceLoginGuideABTestWrapper.class);
    }
}
