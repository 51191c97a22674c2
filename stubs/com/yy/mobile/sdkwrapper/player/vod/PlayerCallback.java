// Stand-in for the host media SDK wrapper: what its video-on-demand player reports.
package com.yy.mobile.sdkwrapper.player.vod;

public interface PlayerCallback {
    void onVideoLoadStart();

    void onVideoLoadFinished();

    void onVideoPlayerPosition(int l, int r, int t, int b);

    void onVideoPlayStart();

    void onTotalTime(int time);

    void onProgressUpdate(int progress, int prepare);

    void onBuffering();

    void onCacheUpdate(int progress);

    void onVideoPlaying();

    void onVideoPlayPause();

    void onError(int errCode);

    void onRepeatlyPlayVideo(long beginHasPlayTimeMs);

    void onPlayEnd();

    void onPlayVideoSize(float width, float height);

    void onVideoPlayStop();
}
