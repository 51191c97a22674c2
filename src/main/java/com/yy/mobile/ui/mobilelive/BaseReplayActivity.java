/*
 * Base activity for replay screens. onCreate sets the replay layout, marks the media SDK as
 * initialised and then calls onEventBind. onDestroy calls onEventUnBind after the base teardown.
 * Both hooks are empty here for subclasses to override, and isForeground reports whether the
 * activity is between onResume and onPause.
 */
package com.yy.mobile.ui.mobilelive;

import android.os.Bundle;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BasePluginEntLiveActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 回放界面的基类
 */
public class BaseReplayActivity extends BasePluginEntLiveActivity implements EventCompat {
    /** 媒体SDK已初始化 */
    protected final AtomicBoolean sdkInitStatus = new AtomicBoolean(false);
    /**
     * True from onResume until onPause, and false before the first resume.
     */
    private boolean mIsForeground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_live_replay);
        sdkInitStatus.set(true);
        onEventBind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsForeground = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onEventUnBind();
    }

    public boolean isForeground() {
        return mIsForeground;
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
