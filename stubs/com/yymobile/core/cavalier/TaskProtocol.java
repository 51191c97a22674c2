// Stand-in for the host's task protocol: the kinds of medal image.
package com.yymobile.core.cavalier;

public class TaskProtocol {
    public enum MEDAL_TYPE {
        MOB_TAILLIGHT
    }
}
