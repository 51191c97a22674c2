// Stand-in for the host's live data-center API; the plug-in implements it.
package com.yymobile.core.livedatacenter;

public interface ILiveDataCenterApi {
}
