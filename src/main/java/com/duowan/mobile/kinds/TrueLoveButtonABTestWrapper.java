package com.duowan.mobile.kinds;

import com.duowan.mobile.main.kinds.KindStorage;
import com.duowan.mobile.main.kinds.wrapper.StringKindWrapper;
import com.yy.abtest.TrueLoveButtonABTest;
import com.yy.abtest.TrueLoveButtonABTest1;
import com.yy.abtest.TrueLoveButtonABTest2;
import com.yy.abtest.TrueLoveButtonABTestDefault;

/**
 * {@link StringKindWrapper} for TrueLoveButtonABTest.
 */
public final class TrueLoveButtonABTestWrapper extends StringKindWrapper<TrueLoveButtonABTest> {

    /**
     * Constructor of this {@link StringKindWrapper}.
     *
     * @param storage a {@link KindStorage} to store value into.
     */
    public TrueLoveButtonABTestWrapper(final KindStorage storage, @SuppressWarnings("rawtypes") final Class clazz) {
        // The default "default" is the key mapped below to TrueLoveButtonABTestDefault at index 2.
        // The 3 after clazz equals the number of mapIndex calls, so adding a group changes both.
        super(storage, "yy_android_truelove_button_experiment", "default", clazz, 3, "珍爱团按钮样式实验", "audienceoppo");
    }

    @Override
    protected void initializeIndex() {
        /* Map each ABTest into this wrapper. */
        mapIndex("1", 0, TrueLoveButtonABTest1.class);
        mapIndex("2", 1, TrueLoveButtonABTest2.class);
        // Keys here must include the default string passed to the constructor.
        mapIndex("default", 2, TrueLoveButtonABTestDefault.class);
    }
}
