package com.yy.mobile.ui.mobilelive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.mobilelive.replay.ReplayControlComponentBehavior;

public class ReplayControlFragment extends Component implements ReplayControlComponentBehavior {
    private View mProgressLayout;
    private boolean mCanShowProgress;
    ReplayVideoFragment mVideoPlayComponentProxy;

    public interface ReplayControlFragmentEvents {
        void onClickClose();

        void setSwipeIntercetpTouch(boolean isIntercept);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_replay_control, container, false);
        mProgressLayout = root.findViewById(R.id.replay_progress_layout);
        return root;
    }

    @Override
    public void updateProgressShowStatus(boolean canShow) {
        mCanShowProgress = canShow;
        mProgressLayout.setVisibility(canShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void changProgressLayoutVisibility() {
        if (mCanShowProgress) {
            mProgressLayout.setVisibility(mProgressLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setVideoPlayComponentProxy(ReplayVideoFragment videoFragment) {
        mVideoPlayComponentProxy = videoFragment;
    }
}
