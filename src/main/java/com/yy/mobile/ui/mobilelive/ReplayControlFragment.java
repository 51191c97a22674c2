/*
 * Replay control component. It shows anchor information, and a click on it is passed to a
 * ReplayProgramInfoPresenter with the replay uid. It also has a progress layout that can be
 * toggled only after updateProgressShowStatus has allowed it. The presenter is created in
 * onViewCreated and receives start, resume, stop and destroy in step with the fragment's view.
 */
package com.yy.mobile.ui.mobilelive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.mobilelive.replay.ReplayControlComponentBehavior;
import com.yy.mobile.ui.mobilelive.replay.ReplayProgramInfoPresenter;
import com.yy.mobile.ui.programinfo.mvp.IProgramInfoView;

public class ReplayControlFragment extends Component implements ReplayControlComponentBehavior, IProgramInfoView<Component> {
    private View mProgressLayout;
    /**
     * Gate for the toggle, false until updateProgressShowStatus(true) is called.
     */
    private boolean mCanShowProgress;
    ReplayVideoFragment mVideoPlayComponentProxy;
    private TextView mAnchorInfo;
    private ReplayProgramInfoPresenter mProgramInfoPresenter;

    public interface ReplayControlFragmentEvents {
        void onClickClose();

        void setSwipeIntercetpTouch(boolean isIntercept);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_replay_control, container, false);
        mProgressLayout = root.findViewById(R.id.replay_progress_layout);
        mAnchorInfo = root.findViewById(R.id.replay_anchor_info);
        mAnchorInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter exists by then, because clicks can only arrive after onViewCreated
                // has run.
                mProgramInfoPresenter.clickAnchorInfo(getCurrentUid());
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made for each created view and destroyed in onDestroyView, so it
        // never outlives the view it reports into.
        mProgramInfoPresenter = new ReplayProgramInfoPresenter(this);
        mProgramInfoPresenter.onCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
        mProgramInfoPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mProgramInfoPresenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mProgramInfoPresenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mProgramInfoPresenter.onDestroy();
    }

    @Override
    public Component getIViewHost() {
        return this;
    }

    @Override
    public View getRootView() {
        return getView();
    }

    @Override
    public long getCurrentUid() {
        // Read from the host activity's intent, with 0 when the "data_replay_uid" extra is absent.
        // The fragment must be attached, or getActivity() returns null.
        return getActivity().getIntent().getLongExtra("data_replay_uid", 0);
    }

    @Override
    public void onUpdateOnlineCount(String count) {
        mAnchorInfo.setText(count);
    }

    @Override
    public void onLoadAuthV(int resId) {
        // Puts the resource as the left drawable; zero for the other sides means no drawable
        // there.
        mAnchorInfo.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    @Override
    public void updateProgressShowStatus(boolean canShow) {
        mCanShowProgress = canShow;
        // Also sets visibility right away, so true shows the layout and false hides it.
        mProgressLayout.setVisibility(canShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void changProgressLayoutVisibility() {
        if (mCanShowProgress) {
            // Flips visibility only when the gate is on: VISIBLE becomes GONE, and GONE or
            // INVISIBLE becomes VISIBLE. With the gate off, nothing changes.
            mProgressLayout.setVisibility(mProgressLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setVideoPlayComponentProxy(ReplayVideoFragment videoFragment) {
        mVideoPlayComponentProxy = videoFragment;
    }
}
