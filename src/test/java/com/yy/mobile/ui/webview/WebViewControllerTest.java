/*
 * Checks which RxBus events a WebViewController handles while its events are bound. The controller
 * is an anonymous subclass whose 22 handlers only append the event they receive to reached, so the
 * list shows exactly which events got through. The test binds, posts one instance of each event
 * type and compares what arrived, then unbinds and posts a fresh set, which must reach no handler.
 */
package com.yy.mobile.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.mobile.RxBus;
import com.yy.mobile.event.video.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.plugin.main.events.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewControllerTest {

    /**
     * Filled by the handlers in delivery order, and cleared between the bound and the unbound
     * round.
     */
    private final List<Object> reached = new ArrayList<>();

    /** Keeps each event that reaches a method. */
    private final WebViewController controller = new WebViewController() {
        @Override public void addNewWebLayout(IWebViewClient_addNewWebLayout_EventArgs e) { reached.add(e); }
        @Override public void showOrHideWebByActId(IWebViewClient_showOrHideWebByActId_EventArgs e) { reached.add(e); }
        @Override public void setWebViewHeight(IWebViewClient_setWebViewHeight_EventArgs e) { reached.add(e); }
        @Override public void setWebViewWidth(IWebViewClient_setWebViewWidth_EventArgs e) { reached.add(e); }
        @Override public void addTeamCompetNotice(IWebViewClient_addTeamCompetNotice_EventArgs e) { reached.add(e); }
        @Override public void startWebByActId(IWebViewClient_startWebByActId_EventArgs e) { reached.add(e); }
        @Override public void notifyDataToWeb(IWebViewClient_notifyDataToWeb_EventArgs e) { reached.add(e); }
        @Override public void startAct(IWebViewClient_startAct_EventArgs e) { reached.add(e); }
        @Override public void setActWebSite(IWebViewClient_setActWebSite_EventArgs e) { reached.add(e); }
        @Override public void vivoSplitScreen(VivoSplitScreen_EventArgs e) { reached.add(e); }
        @Override public void closeWebByactId(IWebViewClient_closeWebByactId_EventArgs e) { reached.add(e); }
        @Override public void updateCompetRevenueAct(IWebViewClient_updateCompetRevenueAct_EventArgs e) { reached.add(e); }
        @Override public void resWebToServer(IWebViewClient_resWebToServer_EventArgs e) { reached.add(e); }
        @Override public void exeJs(IWebViewClient_exeJs_EventArgs e) { reached.add(e); }
        @Override public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs e) { reached.add(e); }
        @Override public void onChannelTuoRenChanged(IChannelLinkClient_onChannelTuoRenChanged_EventArgs e) { reached.add(e); }
        @Override public void onMediaVideoViewSiteChange(MediaVideoViewSiteChangeEvent e) { reached.add(e); }
        @Override public void onChatInputSwitch(IChatEmotionClient_onChatInputSwitch_EventArgs e) { reached.add(e); }
        @Override public void onChatEmotionComponentShow(IChatEmotionClient_onChatEmotionComponentShow_EventArgs e) { reached.add(e); }
        @Override public void onChatEmotionComponentDismiss(IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs e) { reached.add(e); }
        @Override public void addNewWebLayoutPX(IWebViewClient_addNewWebLayoutPX_EventArgs e) { reached.add(e); }
        @Override public void pluginCenterViewShow(IPluginCenterClient_pluginCenterViewShow_EventArgs e) { reached.add(e); }
    };

    /**
     * One new instance per handled type, in the same order as the handlers; the chat input switch
     * needs a flag, given as true. A new list is built on each call, so the unbound round posts
     * different objects.
     */
    private List<Object> events() {
        return Arrays.<Object>asList(
                new IWebViewClient_addNewWebLayout_EventArgs(), new IWebViewClient_showOrHideWebByActId_EventArgs(),
                new IWebViewClient_setWebViewHeight_EventArgs(), new IWebViewClient_setWebViewWidth_EventArgs(),
                new IWebViewClient_addTeamCompetNotice_EventArgs(), new IWebViewClient_startWebByActId_EventArgs(),
                new IWebViewClient_notifyDataToWeb_EventArgs(), new IWebViewClient_startAct_EventArgs(),
                new IWebViewClient_setActWebSite_EventArgs(), new VivoSplitScreen_EventArgs(),
                new IWebViewClient_closeWebByactId_EventArgs(), new IWebViewClient_updateCompetRevenueAct_EventArgs(),
                new IWebViewClient_resWebToServer_EventArgs(), new IWebViewClient_exeJs_EventArgs(),
                new IChannelLinkClient_onJoinChannelSuccess_EventArgs(), new IChannelLinkClient_onChannelTuoRenChanged_EventArgs(),
                new MediaVideoViewSiteChangeEvent(), new IChatEmotionClient_onChatInputSwitch_EventArgs(true),
                new IChatEmotionClient_onChatEmotionComponentShow_EventArgs(), new IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs(),
                new IWebViewClient_addNewWebLayoutPX_EventArgs(), new IPluginCenterClient_pluginCenterViewShow_EventArgs());
    }

    /**
     * Posts every event and then drains the main looper, so handlers whose delivery goes through
     * it have run before the assertions.
     */
    private void post(List<Object> events) {
        for (Object event : events) {
            RxBus.getDefault().post(event);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void boundTheWebEventsReachTheirMethodsAndUnboundNone() {
        List<Object> events = events();
        controller.onEventBind();
        post(events);
        // The size check catches an event handled twice or not at all, and the set comparison
        // checks that the handled events are the posted ones.
        assertEquals(22, reached.size());
        assertEquals(new HashSet<>(events), new HashSet<>(reached));

        // After unbinding, the fresh events reach no handler, so reached stays empty.
        controller.onEventUnBind();
        reached.clear();
        post(events());
        assertTrue(reached.isEmpty());
    }
}
