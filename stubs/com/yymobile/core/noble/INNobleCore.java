// Stand-in for the host's noble core.
package com.yymobile.core.noble;

import com.yymobile.core.noble.bean.NobleInfoBean;

public interface INNobleCore {
    NobleInfoBean getNobleInfoBean();

    boolean isNewNobleType();
}
