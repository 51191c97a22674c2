// Stand-in for the host's base library density helper, on the application's display metrics.
package com.yy.mobile.base.utils;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.DensityUtil;

public class DensityUtils {

    public static int dp2px(float dp) {
        return DensityUtil.dip2px(BasicConfig.getInstance().getAppContext(), dp);
    }
}
