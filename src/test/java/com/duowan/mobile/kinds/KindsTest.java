/*
 * Checks the A/B experiment registry: once the build's feature map is registered, the value stored
 * under an experiment key decides which variant class Kinds.of returns. variant() writes the value
 * just before each lookup, so each assertion sees only that value. A value with no variant of its
 * own falls back to the Default class.
 */
package com.duowan.mobile.kinds;

import static org.junit.Assert.assertEquals;

import com.duowan.mobile.main.kinds.Kinds;
import com.yy.abtest.TrueLoveButtonABTest1;
import com.yy.abtest.TrueLoveButtonABTest2;
import com.yy.abtest.TrueLoveButtonABTestDefault;
import com.yy.abtest.guide.NewDeviceLoginGuideABTest1;
import com.yy.abtest.guide.NewDeviceLoginGuideABTestDefault;
import com.yy.mobile.plugin.pluginunionlive.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KindsTest {

    private static final String TRUE_LOVE = "yy_android_truelove_button_experiment";
    private static final String LOGIN_GUIDE = "yy_android_710_denglu_button";

    /**
     * The put must come before of(); the class is returned so that assertions compare variant
     * types rather than instances.
     */
    private Class<?> variant(String key, String value) {
        Kinds.storage().put(key, value);
        return Kinds.of(key).getClass();
    }

    @Test
    public void experimentsAreRegisteredWithTheirVariants() {
        // Each test registers the map itself, because JUnit does not fix the order in which tests
        // run.
        Kinds.addFeatureMap(BuildConfig.KINDS_INJECT_NAME_ARRAY);

        assertEquals(TrueLoveButtonABTest1.class, variant(TRUE_LOVE, "1"));
        assertEquals(TrueLoveButtonABTest2.class, variant(TRUE_LOVE, "2"));
        assertEquals(TrueLoveButtonABTestDefault.class, variant(TRUE_LOVE, "default"));
        assertEquals(NewDeviceLoginGuideABTest1.class, variant(LOGIN_GUIDE, "1"));
        // For the login guide key, only "1" has its own variant; "2" gives the Default class.
        assertEquals(NewDeviceLoginGuideABTestDefault.class, variant(LOGIN_GUIDE, "2"));
    }

    @Test
    public void aValueWithNoVariantGivesTheDefaultOne() {
        Kinds.addFeatureMap(BuildConfig.KINDS_INJECT_NAME_ARRAY);

        // Neither "9" nor "0" names a variant, so both keys give their Default class.
        assertEquals(TrueLoveButtonABTestDefault.class, variant(TRUE_LOVE, "9"));
        assertEquals(NewDeviceLoginGuideABTestDefault.class, variant(LOGIN_GUIDE, "0"));
    }
}
