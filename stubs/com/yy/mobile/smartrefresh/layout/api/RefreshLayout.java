// Stand-in for the host's SmartRefreshLayout copy: the layout its listeners get.
package com.yy.mobile.smartrefresh.layout.api;

public interface RefreshLayout {
}
