/*
 * Routes event-bus events to a ReplayProgramInfoPresenter. bindEvent, on its first call while
 * unbound, stores the presenter as target and subscribes the shared project consumer to six event
 * types on the default RxBus, keeping each subscription in mSniperDisposableList.
 * projectEventConsume then tests each arriving event against those types and calls the matching
 * presenter handler, but only while invoke is set.
 */
package com.yy.mobile.ui.mobilelive.replay;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IArtistClient_onUserFansNumRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthVClient_onGetAuthVList_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_notifyReplayViewCount_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;

public class ReplayProgramInfoPresenter$$EventBinder extends EventProxy<ReplayProgramInfoPresenter>{

    @Override
    public void projectEventConsume(Object className) {

        // An event that arrives after invoke is cleared is dropped, so it cannot reach a presenter
        // that is no longer bound.
        if (invoke.get()) {

            // These are separate ifs, not else-if. Each event is tested against every type, so an
            // object that is an instance of several would call each matching handler in turn.
            if (className instanceof IUserClient_onRequestDetailUserInfo_EventArgs) {
                ((ReplayProgramInfoPresenter) target).onRequestDetailUserInfo((IUserClient_onRequestDetailUserInfo_EventArgs) className);
            }

            if (className instanceof IMobileLiveReplayClient_notifyReplayViewCount_EventArgs) {
                ((ReplayProgramInfoPresenter) target).notifyReplayViewCount((IMobileLiveReplayClient_notifyReplayViewCount_EventArgs) className);
            }

            if (className instanceof IAuthVClient_onGetAuthVList_EventArgs) {
                ((ReplayProgramInfoPresenter) target).onGetAuthVList((IAuthVClient_onGetAuthVList_EventArgs) className);
            }

            if (className instanceof IProfileClient_onRequestProfile_EventArgs) {
                ((ReplayProgramInfoPresenter) target).onRequestProfile((IProfileClient_onRequestProfile_EventArgs) className);
            }

            if (className instanceof IProfileClient_onQueryFansNum_EventArgs) {
                ((ReplayProgramInfoPresenter) target).onQueryFansNum((IProfileClient_onQueryFansNum_EventArgs) className);
            }

            if (className instanceof IArtistClient_onUserFansNumRsp_EventArgs) {
                ((ReplayProgramInfoPresenter) target).onUserFansNumRsp((IArtistClient_onUserFansNumRsp_EventArgs) className);
            }
        }

    }

    @Override
    public void bindEvent(ReplayProgramInfoPresenter targetParmater) {

        // The compare-and-set from false to true lets only one call bind. A second bindEvent while
        // invoke is true registers nothing, so subscriptions are never doubled.
        if (invoke.compareAndSet(false, true)) {

            // target is stored before any subscription exists, so dispatch never runs against an
            // unset target.
            target = targetParmater;
            // Every registration feeds mProjectConsumer, which leads back to projectEventConsume.
            // This first one passes one argument fewer than the five registrations after it.
            mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveReplayClient_notifyReplayViewCount_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IAuthVClient_onGetAuthVList_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IProfileClient_onQueryFansNum_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IArtistClient_onUserFansNumRsp_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }

    }

}
