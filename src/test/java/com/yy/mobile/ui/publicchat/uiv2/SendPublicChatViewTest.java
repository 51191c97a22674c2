/*
 * Tests that SendPublicChatView follows the tip state of the SendPublicChatModel it shares with
 * its activity. The test sets LiveData values on the model and then reads the tip view's text and
 * alpha. Clicks either send the tip through IChannelLinkCore.sendMessage, which HostRecorder
 * records, or post a show-input event that the RxBus subscription collects into opened. A second
 * test swaps the bar in and out of the content view to check that it stops and resumes following
 * the tip.
 */
package com.yy.mobile.ui.publicchat.uiv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.basechannel.IChannelLinkCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class SendPublicChatViewTest {

    private final List<IChatEmotionClient_onShowChatInputBroadcast_EventArgs> opened = new ArrayList<>();
    private Disposable subscription;

    @Before
    public void setUp() {
        HostRecorder.reset();
        // Collects show-input broadcasts for the whole test; tearDown disposes the subscription so
        // it does not outlive the test.
        subscription = RxBus.getDefault().register(IChatEmotionClient_onShowChatInputBroadcast_EventArgs.class, false, true)
                .subscribe(opened::add);
    }

    @After
    public void tearDown() {
        subscription.dispose();
    }

    @Test
    public void theTipShowsAndIsSentWhenItCanBeElseTheInputOpens() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SendPublicChatView bar = new SendPublicChatView(activity);
        bar.setParentFragment(new Fragment());
        activity.setContentView(bar);
        // Fetched from the same activity, so it is the instance the bar observes.
        SendPublicChatModel model = ViewModelProviders.of(activity).get(SendPublicChatViewModule.class);
        TextView tip = bar.findViewById(R.id.tvChatTips);

        model.getCurTipMessage().setValue("来了");
        assertEquals("来了", tip.getText().toString());
        // When the tip can't be sent, it is dimmed to half alpha and the send button keeps its
        // send drawable.
        model.isTipCanBeSent().setValue(false);
        assertEquals(0.5f, tip.getAlpha(), 0f);
        assertEquals(R.drawable.ic_send_public_chat, shadowOf(bar.findViewById(R.id.ivSendChat).getBackground()).getCreatedFromResId());
        // Clicking send while the tip can't be sent opens the chat input and sends nothing.
        bar.findViewById(R.id.ivSendChat).performClick();
        assertTrue(opened.get(0).getShowChatInput());
        assertTrue(HostRecorder.calls(IChannelLinkCore.class, "sendMessage").isEmpty());

        model.isTipCanBeSent().setValue(true);
        assertEquals(1f, tip.getAlpha(), 0f);
        // Once sending is allowed, the same click sends the tip text as the first argument of
        // sendMessage.
        bar.findViewById(R.id.ivSendChat).performClick();
        assertEquals("来了", HostRecorder.calls(IChannelLinkCore.class, "sendMessage").get(0)[0]);
        // Clicking the bar itself opens the input, bringing opened to two events.
        bar.performClick();
        assertEquals(2, opened.size());
    }

    @Test
    public void aBarTakenOffTheScreenFollowsTheTipAgainOnlyWhenBack() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SendPublicChatView old = new SendPublicChatView(activity);
        activity.setContentView(old);
        SendPublicChatModel model = ViewModelProviders.of(activity).get(SendPublicChatViewModule.class);
        TextView tip = old.findViewById(R.id.tvChatTips);
        model.getCurTipMessage().setValue("a");
        // Replacing the content view takes the old bar off screen, so its tip misses "b".
        activity.setContentView(new SendPublicChatView(activity));
        model.getCurTipMessage().setValue("b");
        assertEquals("a", tip.getText().toString());
        // Back on screen, the old bar catches up to the latest value rather than to every missed
        // value.
        activity.setContentView(old);
        assertEquals("b", tip.getText().toString());
    }
}
