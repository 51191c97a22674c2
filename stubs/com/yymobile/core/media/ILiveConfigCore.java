// Stand-in for the host's live configuration core.
package com.yymobile.core.media;

public interface ILiveConfigCore {
    LiveConfigType getLiveType();
}
