/*
 * Subscribes a SceneBannerController to six event types on the default RxBus and dispatches each
 * arriving event to the controller's matching handler. bindEvent runs its body only on the first
 * call that flips the inherited invoke flag from false to true, and projectEventConsume forwards
 * nothing while that flag is false. Gift panel create, show and hide, PK start and stop, and scene
 * packet query notices all take this one path.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onPKStop_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUICreated_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIHide_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIShow_EventArgs;
import com.yymobile.core.scenepacket.ScenePacketQueryNotifyEventArgs;

public class SceneBannerController$$EventBinder extends EventProxy<SceneBannerController> {

    @Override
    public void bindEvent(SceneBannerController target) {
        if (invoke.compareAndSet(false, true)) {
            // The parameter shadows the inherited field, so this.target is needed; a bare target =
            // target would leave the field unset.
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onGiftUICreated_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onGiftUIShow_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onGiftUIHide_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPKClient_onPKStart_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPKClient_onPKStop_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ScenePacketQueryNotifyEventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object event) {
        // target is used here without a cast, and the checks are separate ifs, so an event
        // matching several types reaches each matching handler.
        if (invoke.get()) {
            if (event instanceof IGiftUIListener_onGiftUICreated_EventArgs) {
                target.onGiftUICreated((IGiftUIListener_onGiftUICreated_EventArgs) event);
            }
            if (event instanceof IGiftUIListener_onGiftUIShow_EventArgs) {
                target.onGiftUIShow((IGiftUIListener_onGiftUIShow_EventArgs) event);
            }
            if (event instanceof IGiftUIListener_onGiftUIHide_EventArgs) {
                target.onGiftUIHide((IGiftUIListener_onGiftUIHide_EventArgs) event);
            }
            // PK start and stop come from the entlive events package, yet they are subscribed on
            // the default bus like the gift events.
            if (event instanceof IPKClient_onPKStart_EventArgs) {
                target.onPKStart((IPKClient_onPKStart_EventArgs) event);
            }
            if (event instanceof IPKClient_onPKStop_EventArgs) {
                target.onPKStop((IPKClient_onPKStop_EventArgs) event);
            }
            if (event instanceof ScenePacketQueryNotifyEventArgs) {
                target.onQueryScenePacketInfo((ScenePacketQueryNotifyEventArgs) event);
            }
        }
    }
}
