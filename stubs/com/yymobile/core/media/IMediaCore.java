// Stand-in for the host's media core.
package com.yymobile.core.media;

public interface IMediaCore {
    int getStreamListSize();
}
