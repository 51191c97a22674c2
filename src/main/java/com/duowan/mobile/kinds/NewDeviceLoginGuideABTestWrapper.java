package com.duowan.mobile.kinds;

import com.duowan.mobile.main.kinds.KindStorage;
import com.duowan.mobile.main.kinds.wrapper.StringKindWrapper;
import com.yy.abtest.guide.NewDeviceLoginGuideABTest;
import com.yy.abtest.guide.NewDeviceLoginGuideABTest1;
import com.yy.abtest.guide.NewDeviceLoginGuideABTestDefault;

/**
 * {@link StringKindWrapper} for NewDeviceLoginGuideABTest.
 */
public final class NewDeviceLoginGuideABTestWrapper extends StringKindWrapper<NewDeviceLoginGuideABTest> {

    /**
     * Constructor of this {@link StringKindWrapper}.
     *
     * @param storage a {@link KindStorage} to store value into.
     */
    public NewDeviceLoginGuideABTestWrapper(final KindStorage storage, @SuppressWarnings("rawtypes") final Class clazz) {
        // The default "2" is the key mapped below to NewDeviceLoginGuideABTestDefault at index 1.
        // The 2 after clazz equals the number of mapIndex calls below.
        super(storage, "yy_android_710_denglu_button", "2", clazz, 2, "新安装设备登录引导实验", "audienceoppo");
    }

    @Override
    protected void initializeIndex() {
        /* Map each ABTest into this wrapper. */
        mapIndex("1", 0, NewDeviceLoginGuideABTest1.class);
        // Indexes run 0, 1, … in call order, each paired with a distinct key.
        mapIndex("2", 1, NewDeviceLoginGuideABTestDefault.class);
    }
}
