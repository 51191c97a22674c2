// Stand-in for the host's live plug-in core: a core the plug-in implements, called by nothing here.
package com.yymobile.core.mobilelive;

public interface ILivePluginCore {
}
