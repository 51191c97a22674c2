/*
 * Supplies the anchor info area of a replay screen and switches between two modes with
 * isFromLeaveReplay. The normal replay mode shows a view count, while the leave-replay mode shows
 * a fans count and sends statistics events. The constructor registers the presenter as a core
 * client and onDestroy unregisters it and resets every field. onCreate asks for the anchor's
 * verification status and shows an initial count. onResume requests the profile, and in
 * leave-replay mode the profile response triggers a fans-count query whose reply overwrites the
 * same text. Call setIsFromLeaveReplay before onCreate, because onCreate reads it to choose the
 * initial text.
 */
package com.yy.mobile.ui.mobilelive.replay;

import android.view.View;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams;
import com.yy.mobile.plugin.main.events.IArtistClient_onUserFansNumRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthVClient_onGetAuthVList_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_notifyReplayViewCount_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.livenotice.util.MaxExtend;
import com.yy.mobile.ui.programinfo.mvp.IProgramInfoPresenter;
import com.yy.mobile.ui.programinfo.mvp.IProgramInfoView;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.CoreError;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.artist.IArtistCore;
import com.yymobile.core.authv.IAuthVCore;
import com.yymobile.core.domain.DomainManager;
import com.yymobile.core.mobilelive.IMobileLiveReplayCore;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.user.UserInfo;

import java.util.HashMap;

public class ReplayProgramInfoPresenter implements EventCompat, IProgramInfoPresenter {

    private static final String TAG = "ReplayProgramInfoPresenter";

    private IProgramInfoView<Component> mProgramInfoView;
    private Component mFragment;
    private View mRootView;

    private long mUid = 0;
    private String mAnchorImgUri = "";

    private EntUserInfo mEntUserInfo;
    private boolean isFromLeaveReplay = false;

    private com.yy.android.sniper.api.event.EventBinder mReplayProgramInfoPresenterSniperEventBinder;

    @Override
    public void onEventBind() {
        if (mReplayProgramInfoPresenterSniperEventBinder == null) {
            mReplayProgramInfoPresenterSniperEventBinder = new com.yy.mobile.ui.mobilelive.replay.ReplayProgramInfoPresenter$$EventBinder();
        }
        mReplayProgramInfoPresenterSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mReplayProgramInfoPresenterSniperEventBinder != null) {
            mReplayProgramInfoPresenterSniperEventBinder.unBindEvent();
        }
    }

    /**
     * The view's host is cast to Component because clickAnchorInfo needs its fragment manager.
     */
    public ReplayProgramInfoPresenter(IProgramInfoView view) {
        mProgramInfoView = view;
        mFragment = (Component) view.getIViewHost();
        mRootView = view.getRootView();
        ICoreManagerBase.addClient(this);
    }

    @Override
    public void onCreate() {
        mUid = mProgramInfoView.getCurrentUid();
        // A uid of 0 means no anchor is set, so no verification query is sent.
        if (mUid != 0) {
            ICoreManagerBase.getCore(IAuthVCore.class).querySingerAuthVInfo(mUid, null);
        }

        // In replay mode a placeholder is shown first. The cached count from the replay core
        // replaces it only if that count is zero or more. In leave-replay mode the fans text
        // starts at 0 until a fans reply arrives.
        if (!isFromLeaveReplay) {
            mProgramInfoView.onUpdateOnlineCount("...人观看");
            long num = ICoreManagerBase.getCore(IMobileLiveReplayCore.class).getReplayViewCount();
            MLog.info(TAG, "[onCreate] num=" + num);
            if (num >= 0) {
                notifyReplayViewCount(num);
            }
        } else {
            mProgramInfoView.onUpdateOnlineCount("粉丝:0");
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // The uid is read again on each resume. The event handlers below compare it with incoming
        // ids, so replies for any other user are ignored.
        mUid = mProgramInfoView.getCurrentUid();
        if (mUid != 0) {
            ICoreManagerBase.getCore(IProfileCore.class).requestProfile(mUid);
        }
    }

    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Unregistering first stops any further events from reaching the fields that are cleared next.
     * isFromLeaveReplay goes back to false, so a reused instance must have it set again.
     */
    @Override
    public void onDestroy() {

        ICoreManagerBase.removeClient(this);

        isFromLeaveReplay = false;
        mProgramInfoView = null;
        mFragment = null;
        mRootView = null;

        mUid = 0;
        mAnchorImgUri = "";
        mEntUserInfo = null;
    }

    @BusEvent
    public void onRequestDetailUserInfo(IUserClient_onRequestDetailUserInfo_EventArgs event) {
        long userID = event.getUserId();
        UserInfo info = event.getInfo();
        boolean isLocalData = event.getIsLocalData();
        CoreError error = event.getError();
        MLog.info(TAG, "[onRequestDetailUserInfo] info=" + info + " isLocalData=" + isLocalData+ " error = " +error);
        // Only a successful, non-local-or-local reply for the current positive uid is used. The
        // avatar comes from the first non-empty URL among the 100, 144 and 640 sizes.
        if (error == null && info != null && userID > 0 && userID == mUid) {
            if (!StringUtils.isNullOrEmpty(info.iconUrl_100_100)) {
                mAnchorImgUri = info.iconUrl_100_100;
            } else if(!StringUtils.isNullOrEmpty(info.iconUrl_144_144)){
                mAnchorImgUri = info.iconUrl_144_144;
            } else if(!StringUtils.isNullOrEmpty(info.iconUrl_640_640)){
                mAnchorImgUri = info.iconUrl_640_640;
            }
            // The domain replacement also runs when no size matched. In that case it is applied to
            // the previous value, which starts as an empty string.
            mAnchorImgUri = DomainManager.replaceDownhdLogoYyComDomain(mAnchorImgUri);
        }
    }

    @BusEvent(sync = true)
    public void notifyReplayViewCount(IMobileLiveReplayClient_notifyReplayViewCount_EventArgs event) {
        long num = event.getNum();
        notifyReplayViewCount(num);
    }

    /**
     * Negative counts change nothing, and counts below 10000 are shown as they are. Larger counts
     * are divided by 10000.0, for example 12345 becomes "1.2345", and that string is passed to
     * MaxExtend.round with the arguments 1 and 4. If rounding throws, "0" is shown.
     */
    public void notifyReplayViewCount(long num){
        MLog.info(TAG, "[notifyReplayViewCount] num=" + num);
        if (num < 0) {
            // do nothing;
        } else if (num < 10000) {
            mProgramInfoView.onUpdateOnlineCount(num + "人观看");
        } else {
            double newNum = num / 10000.0;
            String result = "0";
            try {
                result = MaxExtend.round(newNum + "", 1, 4);
            } catch (Exception e) {
                MLog.error(TAG, "[notifyReplayViewCount] e=" + e);
            }

            mProgramInfoView.onUpdateOnlineCount(result + "万人观看");
        }

    }

    @BusEvent(sync = true)
    public void onGetAuthVList(IAuthVClient_onGetAuthVList_EventArgs event) {
        int resultCode = event.getResultCode();
        HashMap<Long, Uint32> authVInfo = event.getAuthVInfo();
        event.getExtendInfo();
        // Code 1 and code 2 each load their own badge drawable. A missing uid, a non-zero result
        // or any other code leaves the badge unchanged.
        if (resultCode == 0 && authVInfo != null && authVInfo.size() > 0 && authVInfo.containsKey(mUid)) {
            if (authVInfo.get(mUid).intValue() == 1) {
                mProgramInfoView.onLoadAuthV(R.drawable.common_portrait_auth_v_1);
            } else if (authVInfo.get(mUid).intValue() == 2) {
                mProgramInfoView.onLoadAuthV(R.drawable.common_portrait_auth_v_10);
            }
        }
    }

    @Override
    public void profileAnchor(long anchorId) {
        // In leave-replay mode this only sends a statistics event, and in replay mode it does
        // nothing.
        if (isFromLeaveReplay) {
            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50402", "0002");
        }
    }

    @BusEvent(sync = true)
    public void onRequestProfile(IProfileClient_onRequestProfile_EventArgs event) {
        EntUserInfo userInfo = event.getInfo();
        MLog.info(TAG, "onRequestProfile info=" + userInfo + ", mUid=" + mUid + ", IsFromLeaveReplay=" + isFromLeaveReplay);
        // The profile is kept for the isSignAnchor flag used in clickAnchorInfo. A userType of 1
        // picks the profile core's fans query, and any other value picks the artist core's query.
        if (userInfo != null && userInfo.uid == mUid && mUid != 0) {
            mEntUserInfo = userInfo;
            if (isFromLeaveReplay) {
                requestFollowInfo(userInfo.userType == 1);
            }
        }
    }

    private void requestFollowInfo(boolean isAnchor){
        MLog.info(TAG, "requestFollowInfo isAnchor:" + isAnchor + ", mUid:" + mUid);
        if (isAnchor) {
            ICoreManagerBase.getCore(IProfileCore.class).queryFansNum(mUid);
        } else {
            ICoreManagerBase.getCore(IArtistCore.class).queryUserFansNum(mUid);
        }

    }

    @BusEvent(sync = true)
    public void onQueryFansNum(IProfileClient_onQueryFansNum_EventArgs args) {
        int result = args.getResult();
        long anchorId = args.getAnchorUid();
        int count = args.getCount();
        MLog.info(TAG, "onQueryFansNum result=" + result + ", anchorId=" + anchorId + ",count=" + count);
        // Both fans replies write the same text, but only when the result is 0, the uid matches,
        // the count is zero or more and the presenter is in leave-replay mode.
        if (result == 0 && anchorId == mUid) {
            if (count >= 0 && isFromLeaveReplay) {
                mProgramInfoView.onUpdateOnlineCount("粉丝:" + count);
            }
        }
    }

    @BusEvent(sync = true)
    public void onUserFansNumRsp(IArtistClient_onUserFansNumRsp_EventArgs args) {
        int result = args.getResult();
        long uid = args.getUid();
        int count = args.getCount();
        MLog.info(TAG, "onUserFansNumRsp result=" + result + ",uid=" + uid + ",count=" + count);
        if (result == 0 && uid == mUid) {
            if (count >= 0 && isFromLeaveReplay) {
                mProgramInfoView.onUpdateOnlineCount("粉丝:" + count);
            }
        }
    }

    @Override
    public void clickAnchorInfo(long anchorId) {
        // Without a fragment manager no card can be shown, and no statistics event is sent either.
        if (mFragment.getFragmentManager() == null) {
            return;
        }
        AbsChannelControllerCore channelController = ICoreManagerBase.getCore(AbsChannelControllerCore.class);
        // If the channel controller intercepts the card, nothing more is shown here. The
        // leave-replay statistics event below is still sent.
        if(channelController != null
            && channelController.isInterceptShowPersonalCard(anchorId, true,0, mFragment.getFragmentManager(), true)){

        }else{
            // The replay flag is the inverse of the leave-replay mode. The icon is empty until a
            // user detail reply sets it.
            new PersonalInfoCardBuilder(anchorId)
                .setIsSignAnchor(mEntUserInfo != null && mEntUserInfo.userType == 1)
                .setIsReplay(!isFromLeaveReplay)
                .addViewVisibility(PersonalInfoCardParams.OrignBtn.PrivateChat, false)
                .setUserIcon(mAnchorImgUri)
                .setShowTrasureLove(false)
                .withFragmentManager(mFragment.getFragmentManager()).show();
        }
        if (isFromLeaveReplay) {
            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50402", "0001");
        }
    }

    public void setIsFromLeaveReplay(boolean isFromLeaveReplay) {
        this.isFromLeaveReplay = isFromLeaveReplay;
    }
}
