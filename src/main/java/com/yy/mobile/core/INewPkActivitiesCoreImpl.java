/*
 * Member-less INewPkActivitiesCore implementation registered through DartsRegister under that
 * interface.
 */
package com.yy.mobile.core;

import com.yy.android.sniper.annotation.sneak.DartsRegister;

@DartsRegister(dependent = INewPkActivitiesCore.class)
public class INewPkActivitiesCoreImpl implements INewPkActivitiesCore {
}
