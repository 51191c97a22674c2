/*
 * Member-less IRnFragmentCore implementation registered through DartsRegister under that
 * interface.
 */
package com.yy.live.module.reactnativeAction;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yymobile.core.rn.IRnFragmentCore;

@DartsRegister(dependent = IRnFragmentCore.class)
public class RnFragmentCoreImpl implements IRnFragmentCore {
}
