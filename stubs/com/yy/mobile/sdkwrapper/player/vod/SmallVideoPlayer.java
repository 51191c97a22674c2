// Stand-in for the host media SDK wrapper's video-on-demand player: keeps its state, what it was given to play, and
// each player made; the SDK's reports reach the PlayerCallback it was made with (driven by the caller, as the SDK would).
package com.yy.mobile.sdkwrapper.player.vod;

import com.yy.mobile.ui.mobilelive.replay.bean.ReplayUrlInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmallVideoPlayer {

    /** The players made, oldest first. */
    public static final List<SmallVideoPlayer> MADE = new CopyOnWriteArrayList<>();
    /** How many times the SDK retries a failed play. */
    public static final int RETRY_TIME = 3;

    public final PlayerCallback callback;
    public final List<ReplayUrlInfo> played = new ArrayList<>();
    /** Its states, oldest first: playing, paused, stopped, destroyed. */
    public final List<String> states = new ArrayList<>();
    public int mRetryPlayTimes;
    public long time;
    public long length;
    public boolean muteLiveAudio;
    private boolean mUserPause;

    public SmallVideoPlayer(PlayerCallback callback) {
        this.callback = callback;
        MADE.add(this);
    }

    public String state() {
        return states.isEmpty() ? "idle" : states.get(states.size() - 1);
    }

    public void play(ReplayUrlInfo info) {
        played.add(info);
        mUserPause = false;
        states.add("playing");
    }

    public void pausePlayer(boolean isUserPause) {
        mUserPause = isUserPause;
        states.add("paused");
    }

    public boolean isUserPause() {
        return mUserPause;
    }

    public void resumePlayer() {
        states.add("playing");
    }

    public void stopPlayer() {
        states.add("stopped");
    }

    public void onDestroy() {
        states.add("destroyed");
    }

    public void vodMuteLiveAudio(boolean mute) {
        muteLiveAudio = mute;
    }

    public long getTime() {
        return time;
    }

    public long getLength() {
        return length;
    }

    public void seekTo(long time) {
        this.time = time;
    }

    public int getRetryTime() {
        return RETRY_TIME;
    }
}
