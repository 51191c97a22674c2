// Stand-in for the host's list of the Channel REST APIs (none is in this build).
package com.yy.mobile.ui.utils.rest;

import java.util.ArrayList;
import java.util.List;

public class ChannelApiList {
    public List<Object> getList() {
        return new ArrayList<>();
    }
}
