// Stand-in for the host's mic API; the plug-in implements it.
package com.yy.mobile.liveapi.mic;

public interface IMicApi {
}
