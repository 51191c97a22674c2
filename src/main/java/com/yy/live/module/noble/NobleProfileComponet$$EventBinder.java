/*
 * Connects five event types from RxBus.getDefault() to a NobleProfileComponet. bindEvent registers
 * every type once and stores the target; projectEventConsume then checks an incoming object
 * against each type in turn and calls the target's handler of the same name. Binding state lives
 * in the inherited invoke flag, the target and the disposable list.
 */
package com.yy.live.module.noble;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNobelActFlastLightRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNobelGrowupCardRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNobleHonourChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onSetNobelActFlastLightRsp_EventArgs;

public class NobleProfileComponet$$EventBinder extends EventProxy<NobleProfileComponet>{

    @Override
    public void projectEventConsume(Object className) {

        // While the flag is false, as it is before binding, received objects are ignored.
        if (invoke.get()) {

            // The checks are separate ifs, so an object that is an instance of several listed
            // types would reach each matching handler.
            if (className instanceof IAuthClient_onLoginSucceed_EventArgs) {
                ((NobleProfileComponet) target).onLoginSucceed((IAuthClient_onLoginSucceed_EventArgs) className);
            }

            if (className instanceof IEntIdentityClient_onNobelGrowupCardRsp_EventArgs) {
                ((NobleProfileComponet) target).onNobelGrowupCardRsp((IEntIdentityClient_onNobelGrowupCardRsp_EventArgs) className);
            }

            if (className instanceof IEntIdentityClient_onNobelActFlastLightRsp_EventArgs) {
                ((NobleProfileComponet) target).onNobelActFlastLightRsp((IEntIdentityClient_onNobelActFlastLightRsp_EventArgs) className);
            }

            if (className instanceof IEntIdentityClient_onSetNobelActFlastLightRsp_EventArgs) {
                ((NobleProfileComponet) target).onSetNobelActFlastLightRsp((IEntIdentityClient_onSetNobelActFlastLightRsp_EventArgs) className);
            }

            if (className instanceof IEntIdentityClient_onNobleHonourChanged_EventArgs) {
                ((NobleProfileComponet) target).onNobleHonourChanged((IEntIdentityClient_onNobleHonourChanged_EventArgs) className);
            }
        }

    }

    @Override
    public void bindEvent(NobleProfileComponet targetParmater) {

        // Only the first call passes compareAndSet; a later bindEvent with another component keeps
        // the first target.
        if (invoke.compareAndSet(false, true)) {

            target = targetParmater;
            // Each subscription's Disposable goes into mSniperDisposableList, so all five are held
            // together.
            mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLoginSucceed_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IEntIdentityClient_onNobelGrowupCardRsp_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IEntIdentityClient_onNobelActFlastLightRsp_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IEntIdentityClient_onSetNobelActFlastLightRsp_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IEntIdentityClient_onNobleHonourChanged_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }

    }

}
