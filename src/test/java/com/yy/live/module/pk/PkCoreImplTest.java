/*
 * Tests how PkCoreImpl resets its PK, PK-shown and chat-input flags when channel and chat events
 * arrive on the RxBus. Each test makes a fresh core, sets all three flags through
 * pkAndChatInputShown, posts one event and checks the flags and the host calls HostRecorder saw.
 * The core is removed from ICoreManagerBase after every test, so a later test's posts are not
 * handled by an earlier core.
 */
package com.yy.live.module.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.revenue.IRevenueActApi;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelProgress_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.sticker.EmotionStickerGroup;
import com.yymobile.core.sticker.EmotionStickerInfo;
import com.yymobile.core.sticker.IMobileLiveStickerCoreEXT;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PkCoreImplTest {

    private PkCoreImpl core;

    @Before
    public void setUp() {
        // Starts each test with no recorded host calls and no canned answers.
        HostRecorder.reset();
        core = new PkCoreImpl();
    }

    @After
    public void tearDown() {
        // Unregisters the core that setUp created, so its handlers stop getting bus events once
        // the test ends.
        ICoreManagerBase.removeClient(core);
    }

    /**
     * Puts the core in the state every test starts from: in PK, PK shown, and chat input shown.
     */
    private void pkAndChatInputShown() {
        core.setPKStatue(true);
        core.setPkShowtatue(true, "test");
        RxBus.getDefault().post(new IChatEmotionClient_onShowChatInputBroadcast_EventArgs(true));
        // Runs any work the chat-input broadcast queued on the main looper before the three flags
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(core.isInPKing() && core.isPkShow() && core.isShowChatInput());
    }

    @Test
    public void joiningAChannelClearsThePkState() {
        pkAndChatInputShown();
        // The flags are checked straight after the post with no idle, so the join-progress reset
        // happens while the event is posted.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelProgress_EventArgs(1, 2));
        assertFalse(core.isInPKing() || core.isPkShow() || core.isShowChatInput());
        // Joining clears only the core's own state, and the revenue activities are left alone,
        // unlike in the leave test below.
        assertTrue(HostRecorder.calls(IRevenueActApi.class, "clear").isEmpty());
    }

    @Test
    public void leavingTheChannelClearsThePkStateAndTheRevenueActivities() {
        pkAndChatInputShown();
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(null));
        assertFalse(core.isInPKing() || core.isPkShow() || core.isShowChatInput());
        // Leaving clears the same flags and also calls IRevenueActApi.clear exactly once.
        assertEquals(1, HostRecorder.calls(IRevenueActApi.class, "clear").size());
    }

    @Test
    public void dismissingTheChatInputClearsItsState() {
        pkAndChatInputShown();
        RxBus.getDefault().post(new IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs());
        // Dismissing the chat component clears only the chat-input flag, and the PK flag stays
        // set.
        assertFalse(core.isShowChatInput());
        assertTrue(core.isInPKing());
    }

    @Test
    public void theStickerWithTheIdIsApplied() {
        EmotionStickerInfo first = new EmotionStickerInfo();
        first.id = 7;
        EmotionStickerInfo second = new EmotionStickerInfo();
        second.id = 9;
        // The empty group comes first, so the lookup must get past a group with no stickers before
        // it reaches the ids 7 and 9.
        EmotionStickerGroup empty = new EmotionStickerGroup();
        EmotionStickerGroup group = new EmotionStickerGroup();
        group.emotionStickerList = Arrays.asList(first, second);
        HostRecorder.answer(IMobileLiveStickerCoreEXT.class, "getEmotionStickerGroups", Arrays.asList(empty, group));

        // No sticker has id 42, so nothing is applied.
        core.openFaceStickerWithInfo(42);
        assertTrue(HostRecorder.calls(IMobileLiveStickerCoreEXT.class, "applySticker").isEmpty());

        core.openFaceStickerWithInfo(9);
        assertEquals(1, HostRecorder.calls(IMobileLiveStickerCoreEXT.class, "applySticker").size());
        // Id 9 matches the second sticker, and that same object is the first argument of the
        // single applySticker call.
        assertSame(second, HostRecorder.calls(IMobileLiveStickerCoreEXT.class, "applySticker").get(0)[0]);
    }
}
