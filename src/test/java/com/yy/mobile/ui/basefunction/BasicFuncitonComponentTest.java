/*
 * Robolectric tests for BasicFuncitonComponent, the fragment holding the show-screen-elements and
 * leave-channel buttons. setUp answers the host's channel queries with an in-channel state and
 * topSid 5, then attaches the fragment to a fresh FragmentActivity. The tests then post RxBus
 * events, click the buttons or call transformSwipeAlpha, and read visibility, alpha, margins and
 * the host calls HostRecorder recorded.
 */
package com.yy.mobile.ui.basefunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.audience.uicore.IMicAudienceCore;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.channelofficialInfo.OfficialInfo;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BasicFuncitonComponentTest {

    private ActivityController<FragmentActivity> activity;
    private BasicFuncitonComponent component;
    private ImageView showScreen;
    private ImageView leave;

    @Before
    public void setUp() {
        HostRecorder.reset();
        ChannelInfo info = new ChannelInfo();
        info.topSid = 5;
        // The channel answers are set before the fragment attaches, and the official-program query
        // later expects the topSid 5 set here.
        HostRecorder.answer(IChannelLinkCore.class, "getChannelState", ChannelState.In_Channel);
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentChannelInfo", info);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup();
        component = BasicFuncitonComponent.newInstance();
        component.setArguments(new Bundle());
        // commitNow attaches synchronously, so getView() is non-null on the next lines.
        activity.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, component).commitNow();
        showScreen = component.getView().findViewById(R.id.img_show_screen_elements);
        leave = component.getView().findViewById(R.id.img_leave_channel);
    }

    @After
    public void tearDown() {
        // Destroying the activity after each test means every test builds its own activity and
        // fragment.
        activity.destroy();
    }

    @Test
    public void clearScreenShowsAndHidesTheButtons() {
        RxBus.getDefault().post(new ITouchClearScreen_EventArgs(true));
        assertEquals(View.VISIBLE, showScreen.getVisibility());
        assertEquals(View.VISIBLE, leave.getVisibility());
        assertEquals(255, showScreen.getImageAlpha());

        RxBus.getDefault().post(new ITouchClearScreen_EventArgs(false));
        assertEquals(View.GONE, showScreen.getVisibility());
        assertEquals(View.GONE, leave.getVisibility());

        // A half swipe makes both buttons visible again after the clear-screen hide. Their alpha
        // is 127 on the 0 to 255 scale: 0.5 × 255 = 127.5, and the result kept is 127.
        component.transformSwipeAlpha(0.5f);
        assertEquals(View.VISIBLE, showScreen.getVisibility());
        assertEquals(View.VISIBLE, leave.getVisibility());
        assertEquals(127, showScreen.getImageAlpha());
        assertEquals(127, leave.getImageAlpha());
    }

    @Test
    public void clicksAskTheHost() {
        showScreen.performClick();
        assertEquals(1, HostRecorder.calls(IBasicFunctionCore.class, "showScreenElementsView").size());
        // Clicking show-screen also sends a channel statistic whose third argument is "0058", and
        // it does not call preLeaveChannel.
        assertEquals("0058", HostRecorder.calls(IHiidoStatisticCore.class, "sendEventStatistic_Channel").get(0)[2]);
        assertTrue(HostRecorder.calls(IMicAudienceCore.class, "preLeaveChannel").isEmpty());

        leave.performClick();
        assertEquals(1, HostRecorder.calls(IMicAudienceCore.class, "preLeaveChannel").size());
    }

    @Test
    public void leaveButtonFollowsTheOfficialProgram() {
        // The leave button's top margin starts at 9 and becomes 21 once the host returns official
        // program info after a channel update.
        assertEquals(9, ((RelativeLayout.LayoutParams) leave.getLayoutParams()).topMargin);

        HostRecorder.answer(IChannelOfficialInfoCore.class, "getOfficialProgramInfo", new OfficialInfo());
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelInfo_EventArgs(null));
        // Pending main-looper tasks are run before the margin is read, so an update posted to the
        // looper is already applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(21, ((RelativeLayout.LayoutParams) leave.getLayoutParams()).topMargin);
        // The query uses the topSid 5 from setUp.
        assertEquals(5L, HostRecorder.calls(IChannelOfficialInfoCore.class, "getOfficialProgramInfo").get(0)[0]);
    }
}
