/*
 * Connects a WeekStarController to two RxBus event types, gift-button clicks and leaving the
 * current channel. While bound, it forwards each event to the matching controller method.
 */
package com.yy.mobile.ui.weekstar;

public class WeekStarController$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<WeekStarController> {

  @Override 
  public void bindEvent(WeekStarController target) {
    // Only a bind that flips invoke from false to true sets target and registers both types; a
    // second bind does nothing.
    if (invoke.compareAndSet(false, true)) {
      this.target = target;
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftButtonClick_EventArgs.class,true,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs.class,true,true).subscribe(mProjectConsumer));
    }
  }

  @Override 
  public void projectEventConsume(Object object) {
      // Both type checks run in turn, so an event of neither type is ignored, and nothing passes
      // while invoke is false.
      if (invoke.get()) {
        if(object instanceof com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftButtonClick_EventArgs){
          ((WeekStarController) target).onGiftButtonClick((com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftButtonClick_EventArgs)object);
        }
        if(object instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs){
          ((WeekStarController) target).leaveCurrentChannel((com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs)object);
        }
      }
  }
}
