/*
 * Replay video fragment. newInstance packs the record list, cover image URL and program id into
 * arguments. onCreate builds a ReplayVideoComponentPresenter on the host activity and attaches
 * this view. onViewCreated creates the player, hands it to the presenter, lets the presenter parse
 * the arguments and starts playing the current replay URL. Lifecycle calls are forwarded to the
 * presenter, and the IView methods adjust the root view on its behalf.
 */
package com.yy.mobile.ui.mobilelive;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.player.vod.SmallVideoPlayer;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSize;
import com.yy.mobile.ui.mobilelive.replay.bean.event.ReplayVideoFragment_VideoAreaClick_EventArgs;
import com.yy.mobile.ui.mobilelive.replay.business.ReplayVideoComponentContract;
import com.yy.mobile.ui.mobilelive.replay.business.ReplayVideoComponentPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 回放视频
 */
public class ReplayVideoFragment extends Fragment implements ReplayVideoComponentContract.IView {
    private ReplayVideoComponentPresenter mPresenter;

    public static ReplayVideoFragment newInstance(List<Map<String, String>> records, String imgUrl, String programId) {
        Bundle args = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable value, and an
        // arbitrary List is not guaranteed to be one.
        args.putSerializable(ReplayVideoComponentPresenter.PARAM_VIDEO_URL, new ArrayList<>(records));
        args.putString(ReplayVideoComponentPresenter.PARAM_IMG_URL, imgUrl);
        args.putString(ReplayVideoComponentPresenter.PARAM_PROGAME_ID, programId);
        ReplayVideoFragment fragment = new ReplayVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MobileLiveReplayActivity; any other activity makes this cast throw
        // ClassCastException.
        mPresenter = new ReplayVideoComponentPresenter((MobileLiveReplayActivity) getActivity());
        mPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_replay_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The player is built with the presenter and then given to it, so each holds the other
        // before playback starts.
        SmallVideoPlayer player = new SmallVideoPlayer(mPresenter);
        mPresenter.setPlayer(player);
        // Parsing comes first, so the presenter holds the arguments set in newInstance when the
        // current replay URL info is requested on the next line.
        mPresenter.parseBundleInfo(getArguments());
        player.play(mPresenter.getCurrentReplayUrlInfo());
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestory();
    }

    @Override
    public void updateVideoAreaClickListener() {
        // These view methods call getView(), so they work only between onCreateView and
        // onDestroyView. Clicks anywhere on the root view post a video-area-click event on the
        // plugin bus instead of being handled here.
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginBus.INSTANCE.get().post(new ReplayVideoFragment_VideoAreaClick_EventArgs());
            }
        });
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public void fixedVideoLayout(MediaVideoViewSize size, boolean isFitWidth) {
        // The size is copied as-is into the root view's layout params; for example, 1080 by 608
        // gives a root of exactly that width and height.
        ViewGroup.LayoutParams params = getView().getLayoutParams();
        params.width = size.screenWidth;
        params.height = size.videoHeight;
        getView().setLayoutParams(params);
    }

    @Override
    public void setRootViewBackgroundResource() {
        getView().setBackgroundResource(android.R.color.black);
    }

    @Override
    public void setVisibility(int id, int visibility) {
        // Looks the id up under the root view. If the id is not found there, findViewById returns
        // null and this call throws.
        getView().findViewById(id).setVisibility(visibility);
    }

    @Override
    public boolean isLandScape() {
        // Landscape only when the current configuration says so; portrait and undefined
        // orientations both return false.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
