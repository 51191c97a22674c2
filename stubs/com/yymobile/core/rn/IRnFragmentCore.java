// Stand-in for the host's React Native fragment core: a core the plug-in implements, called by nothing here.
package com.yymobile.core.rn;

public interface IRnFragmentCore {
}
