/*
 * Member-less INobleCore implementation registered through DartsRegister under that interface.
 */
package com.yy.live.module.noble.core;

import com.yy.android.sniper.annotation.sneak.DartsRegister;

@DartsRegister(dependent = INobleCore.class)
public class NobleCoreImpl implements INobleCore {
}
