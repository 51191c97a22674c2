// Stand-in for the host's revenue activity API.
package com.yy.mobile.liveapi.revenue;

public interface IRevenueActApi {
    void clear();
}
