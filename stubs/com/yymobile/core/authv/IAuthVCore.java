// Stand-in for the host's authentication-V core.
package com.yymobile.core.authv;

import java.util.Map;

public interface IAuthVCore {
    void querySingerAuthVInfo(long uid, Map<String, String> extendInfo);
}
