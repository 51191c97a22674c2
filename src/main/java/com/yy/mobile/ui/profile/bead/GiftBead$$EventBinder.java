/*
 * Routes events posted on the default RxBus to one GiftBead. bindEvent, on its first effective
 * call, stores the bead in target and subscribes mProjectConsumer to each listed event type,
 * keeping every Disposable in mSniperDisposableList. projectEventConsume tests an incoming object
 * against the same types, in the same order, and calls the bead method that takes that type. Both
 * methods hinge on the inherited invoke flag: bindEvent registers only while it is false and then
 * sets it, and projectEventConsume delivers only while it is true. target, invoke, the list and
 * the consumer all come from EventProxy and are shared by the two methods.
 */
package com.yy.mobile.ui.profile.bead;

import com.duowan.mobile.entlive.events.IGiftUIListener_onChangeGiftIconState_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onPKStop_EventArgs;
import com.duowan.mobile.entlive.events.ITouchComponentClient_onSwipeVertical_EventArgs;
import com.duowan.mobile.entlive.events.WebOpenGiftComponentEventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.live.module.giftmodule.event.NewPkShowGiftEvent;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IFirstRechargeClient_closeFirstReChargeDialog_EventArgs;
import com.yy.mobile.plugin.main.events.IFirstRechargeClient_hideFirstReChargeRedHot_EventArgs;
import com.yy.mobile.plugin.main.events.IFirstRechargeClient_loadGiftCompnont_EventArgs;
import com.yy.mobile.plugin.main.events.IFirstRechargeClient_showFirstRechargeDialog_EventArgs;
import com.yy.mobile.plugin.main.events.IFirstRechargeClient_showPkFirstRechargeDialog_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftIconVisibleChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideFirstChargeRedhot_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideGiftComponentImmediately_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideGiftComponent_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideGiftIcon_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onShowFirstChargeRedhot_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onShowGiftIcon_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_showGiftIconAnim_EventArgs;
import com.yy.mobile.plugin.main.events.ISongChooseClient_loadGiftByEvent_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_closeActWindow_EventArgs;
import com.yy.mobile.ui.firstrecharge.core.MiPacketInfo;
import com.yymobile.core.gift.ShowGiftCompoentEventArgs;
import com.yymobile.core.noble.event.NobleEvent;

/**
 * One binder serves a single bead: once invoke is true, a later bindEvent with a different
 * GiftBead leaves target pointing at the first one.
 */
public class GiftBead$$EventBinder extends EventProxy<GiftBead> {

    /**
     * Must run before any delivery can happen, since projectEventConsume ignores everything until
     * invoke is true and target is set. Repeat calls do nothing, so each event type is subscribed
     * at most once while invoke stays true.
     */
    @Override
    public void bindEvent(GiftBead target) {
        // The flag flips before the first register call, so if a register call throws partway, the
        // flag is already true and a second bindEvent will not add the subscriptions that are
        // still absent.
        if (invoke.compareAndSet(false, true)) {
            // Set ahead of every subscription, so no subscription ever exists while target still
            // lacks this bead.
            this.target = target;
            // Every type in this list uses RxBus.getDefault(), the same true flag and the same
            // consumer, and the Disposable from subscribe is the handle that cancels that one
            // subscription. A type added here needs a matching branch in projectEventConsume to
            // reach the bead, and a branch there without a line here gets nothing from this
            // binder.
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onShowGiftIcon_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onHideGiftIcon_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onChangeGiftIconState_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPKClient_onPKStart_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPKClient_onPKStop_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_closeActWindow_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IFirstRechargeClient_showFirstRechargeDialog_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IFirstRechargeClient_showPkFirstRechargeDialog_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IFirstRechargeClient_closeFirstReChargeDialog_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ISongChooseClient_loadGiftByEvent_EventArgs.class, true).subscribe(mProjectConsumer));
            // This type and the first-recharge loadGiftCompnont args on the next line are separate
            // event types that are both passed to a GiftBead method named loadGiftCompnont.
            mSniperDisposableList.add(RxBus.getDefault().register(NewPkShowGiftEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IFirstRechargeClient_loadGiftCompnont_EventArgs.class, true).subscribe(mProjectConsumer));
            // EncourageGiftViewModule.onClickSendGift posts this type on this same default bus, so
            // its send tap reaches GiftBead.onShowGiftComponent through this subscription.
            mSniperDisposableList.add(RxBus.getDefault().register(ShowGiftCompoentEventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onHideGiftComponent_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onHideGiftComponentImmediately_EventArgs.class, true).subscribe(mProjectConsumer));
            // MiPacketInfo is subscribed as an event type in its own right, so any MiPacketInfo
            // object posted on the default bus goes to onMiPacketInfo.
            mSniperDisposableList.add(RxBus.getDefault().register(MiPacketInfo.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ITouchComponentClient_onSwipeVertical_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_showGiftIconAnim_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onGiftIconVisibleChanged_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IFirstRechargeClient_hideFirstReChargeRedHot_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(NobleEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onShowFirstChargeRedhot_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onHideFirstChargeRedhot_EventArgs.class, true).subscribe(mProjectConsumer));
            // PublicChatBaseModel's binder subscribes to this same type on the default bus, so a
            // single post reaches both receivers; which one runs first is not set by either
            // binder.
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(WebOpenGiftComponentEventArgs.class, true).subscribe(mProjectConsumer));
        }
    }

    /**
     * Dispatch is a chain of independent if statements rather than else-if: an object that is an
     * instance of several listed types, through inheritance, calls every matching method in the
     * written order, and an object of none of them is ignored.
     */
    @Override
    public void projectEventConsume(Object event) {
        // While invoke is false, as before the first bindEvent, every event is dropped without
        // reading target, which would not yet hold a bead.
        if (invoke.get()) {
            // Each cast sits behind its own instanceof test, so it cannot fail; a null event fails
            // every test and calls nothing.
            if (event instanceof IGiftUIListener_onShowGiftIcon_EventArgs) {
                target.onShowGiftIcon((IGiftUIListener_onShowGiftIcon_EventArgs) event);
            }
            if (event instanceof IGiftUIListener_onHideGiftIcon_EventArgs) {
                target.onHideGiftIcon((IGiftUIListener_onHideGiftIcon_EventArgs) event);
            }
            if (event instanceof IGiftUIListener_onChangeGiftIconState_EventArgs) {
                target.onChangeGiftIconState((IGiftUIListener_onChangeGiftIconState_EventArgs) event);
            }
            if (event instanceof IPKClient_onPKStart_EventArgs) {
                target.onPKStart((IPKClient_onPKStart_EventArgs) event);
            }
            if (event instanceof IPKClient_onPKStop_EventArgs) {
                target.onPKStop((IPKClient_onPKStop_EventArgs) event);
            }
            if (event instanceof IWebViewClient_closeActWindow_EventArgs) {
                target.closeActWindow((IWebViewClient_closeActWindow_EventArgs) event);
            }
            if (event instanceof IFirstRechargeClient_showFirstRechargeDialog_EventArgs) {
                target.showFirstRechargeDialog((IFirstRechargeClient_showFirstRechargeDialog_EventArgs) event);
            }
            if (event instanceof IFirstRechargeClient_showPkFirstRechargeDialog_EventArgs) {
                target.showPkFirstRechargeDialog((IFirstRechargeClient_showPkFirstRechargeDialog_EventArgs) event);
            }
            if (event instanceof IFirstRechargeClient_closeFirstReChargeDialog_EventArgs) {
                target.closeFirstReChargeDialog((IFirstRechargeClient_closeFirstReChargeDialog_EventArgs) event);
            }
            if (event instanceof ISongChooseClient_loadGiftByEvent_EventArgs) {
                target.loadGiftByEvent((ISongChooseClient_loadGiftByEvent_EventArgs) event);
            }
            // Which loadGiftCompnont is called is fixed at compile time by the cast type here and
            // in the next branch, not by the runtime class of the event.
            if (event instanceof NewPkShowGiftEvent) {
                target.loadGiftCompnont((NewPkShowGiftEvent) event);
            }
            if (event instanceof IFirstRechargeClient_loadGiftCompnont_EventArgs) {
                target.loadGiftCompnont((IFirstRechargeClient_loadGiftCompnont_EventArgs) event);
            }
            // Also reached from the encourage-gift bubble, whose post builds this event with false
            // as its only argument.
            if (event instanceof ShowGiftCompoentEventArgs) {
                target.onShowGiftComponent((ShowGiftCompoentEventArgs) event);
            }
            if (event instanceof IGiftUIListener_onHideGiftComponent_EventArgs) {
                target.onHideGiftComponent((IGiftUIListener_onHideGiftComponent_EventArgs) event);
            }
            if (event instanceof IGiftUIListener_onHideGiftComponentImmediately_EventArgs) {
                target.onHideGiftComponentImmediately((IGiftUIListener_onHideGiftComponentImmediately_EventArgs) event);
            }
            if (event instanceof MiPacketInfo) {
                target.onMiPacketInfo((MiPacketInfo) event);
            }
            // The called method name does not always mirror the event name, as here and for
            // NobleEvent and NewPkShowGiftEvent, so trace a handler by its event type.
            if (event instanceof ITouchComponentClient_onSwipeVertical_EventArgs) {
                target.onRecieveSwipeVertical((ITouchComponentClient_onSwipeVertical_EventArgs) event);
            }
            if (event instanceof IGiftUIListener_showGiftIconAnim_EventArgs) {
                target.showGiftIconAnim((IGiftUIListener_showGiftIconAnim_EventArgs) event);
            }
            if (event instanceof IGiftUIListener_onGiftIconVisibleChanged_EventArgs) {
                target.onGiftIconVisibleChanged((IGiftUIListener_onGiftIconVisibleChanged_EventArgs) event);
            }
            if (event instanceof IFirstRechargeClient_hideFirstReChargeRedHot_EventArgs) {
                target.hideFirstReChargeRedHot((IFirstRechargeClient_hideFirstReChargeRedHot_EventArgs) event);
            }
            if (event instanceof NobleEvent) {
                target.onNobleModuleEvents((NobleEvent) event);
            }
            if (event instanceof IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
                target.updateCurrentChannelInfo((IChannelLinkClient_updateCurrentChannelInfo_EventArgs) event);
            }
            if (event instanceof IGiftUIListener_onShowFirstChargeRedhot_EventArgs) {
                target.onShowFirstChargeRedhot((IGiftUIListener_onShowFirstChargeRedhot_EventArgs) event);
            }
            if (event instanceof IGiftUIListener_onHideFirstChargeRedhot_EventArgs) {
                target.onHideFirstChargeRedhot((IGiftUIListener_onHideFirstChargeRedhot_EventArgs) event);
            }
            if (event instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                target.leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) event);
            }
            // Last branch; keeping branches in the same order as the subscriptions in bindEvent
            // keeps the two lists easy to check against each other.
            if (event instanceof WebOpenGiftComponentEventArgs) {
                target.openGiftComponent((WebOpenGiftComponentEventArgs) event);
            }
        }
    }
}
