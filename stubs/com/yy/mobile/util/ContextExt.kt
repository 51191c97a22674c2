// Stand-in for the host's Kotlin helpers on a context: whether its screen is turned landscape.
package com.yy.mobile.util

import android.content.Context
import android.content.res.Configuration

val Context?.isLandScape: Boolean
    get() = this?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
