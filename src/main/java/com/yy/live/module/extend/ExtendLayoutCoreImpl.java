/*
 * Member-less IExtendLayoutCore implementation registered through DartsRegister under that
 * interface.
 */
package com.yy.live.module.extend;

import com.yy.android.sniper.annotation.sneak.DartsRegister;

@DartsRegister(dependent = IExtendLayoutCore.class)
public class ExtendLayoutCoreImpl implements IExtendLayoutCore {
}
