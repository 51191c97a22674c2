package com.yy.mobile.plugin.pluginunionlive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.PluginEntryEvent;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayActivity;
import com.yy.mobile.ui.swivelChair.SwivelChairActivity;
import com.yy.mobile.ui.turntable.TurnTableAttachedActivity;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.live.LiveCore.ILiveCore;
import com.yymobile.core.live.LiveCore.JoinChannelIntent;
import com.yymobile.core.otherAppJoinYY.OtherAPPJoinYYConfig;
import com.yymobile.core.sticker.MobileLiveStickerCoreImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginEntryPointTest {

    private final PluginEntryPoint entry = PluginEntryPoint.INSTANCE;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        HostRecorder.reset();
        LoginUtil.logIn(0);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void mainEntry(String action, Object... extras) {
        mainEntry(new Intent(action), extras);
    }

    private void mainEntry(Intent intent, Object... extras) {
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof String) {
                intent.putExtra((String) extras[i], (String) value);
            } else if (value instanceof Long) {
                intent.putExtra((String) extras[i], (long) (Long) value);
            } else if (value instanceof Integer) {
                intent.putExtra((String) extras[i], (int) (Integer) value);
            } else {
                intent.putExtra((String) extras[i], (long[]) value);
            }
        }
        entry.mainEntry(intent, activity, new FrameLayout(activity));
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private List<Object[]> joins() {
        return HostRecorder.calls(JoinChannelIntent.class, "joinChannel");
    }

    @Test
    public void entGetCorePostsTheEntryEventAndClearCacheDeletesTheStickers() throws IOException {
        List<PluginEntryEvent> events = new ArrayList<>();
        RxBus.getDefault().register(PluginEntryEvent.class).subscribe(events::add);
        mainEntry("ENT_GET_CORE");
        assertEquals(1, events.size());
        assertEquals("pluginunionlive", events.get(0).pluginId);
        assertTrue(events.get(0).isReady);

        File stickers = new File(MobileLiveStickerCoreImpl.EMOTION_STICKER_PATH);
        assertTrue(new File(stickers, "group1").mkdirs());
        assertTrue(new File(stickers, "group1/a.png").createNewFile());
        mainEntry("MSG_CLEAR_CACHE_BY_USER");
        assertFalse(stickers.exists());
    }

    @Test
    public void aNewMainIntentJoinsTheChannelItNames() {
        mainEntry("MAIN_ACTIVITY_ON_NEW_INTENT", "KEY", "x", "channel_sid", 123L, "channel_ssid", 456L,
                "channel_templateId", "16777217", "token", "t");
        assertEquals(Arrays.asList(123L, 456L, "0", "16777217", "t", 0, null, null), Arrays.asList(joins().get(0)));
    }

    @Test
    public void anotherAppsJoinFinishesTheActivityAndAUriGivesTheDefaultTemplate() {
        mainEntry("MAIN_ACTIVITY_ON_NEW_INTENT", "KEY", "x", "mainflag", "1", "other_channel_from", "app",
                "channel_sid", 123L, "channel_ssid", 456L);
        assertEquals("1", OtherAPPJoinYYConfig.getInstance().flag);
        assertEquals(Arrays.asList(123L, 456L, "app"), Arrays.asList(joins().get(0)).subList(0, 3));
        assertTrue(activity.isFinishing());

        mainEntry(new Intent("MAIN_ACTIVITY_ON_NEW_INTENT", Uri.parse("yy://c?sid=1&ssid=2")), "KEY", "x");
        assertEquals(Arrays.asList(1L, 2L, null, "16777217"), Arrays.asList(joins().get(1)).subList(0, 4));

        mainEntry("MAIN_ACTIVITY_ON_NEW_INTENT", "KEY", "x", "EXTRA_START_FROM_ANCHOR_PER", 111,
                "channel_sid", 1L, "channel_ssid", 2L);
        mainEntry("MAIN_ACTIVITY_ON_NEW_INTENT", "channel_sid", 1L, "channel_ssid", 2L);
        assertEquals(2, joins().size());
    }

    @Test
    public void screenActionsStartTheirScreensWithTheirExtras() {
        mainEntry("LIVE_ACTION_TURN_CHAIR", "KEY", "ToSwivelChairActivity");
        assertEquals(SwivelChairActivity.class.getName(), started().getComponent().getClassName());

        mainEntry("START_ACTION_REPLAY", "KEY", "MOBILE_LIVE_REPLAY_WITH_TYPE", "replayId", "rp1", "uid", 1001L,
                "playurl", "http://v/1", "imgUrl", "http://i/c", "title", "T", "toMobileLiveReplayPath", 3,
                "MOBILE_LIVE_REPLAY_TYPE_KEY", 1);
        Intent replay = started();
        assertEquals(MobileLiveReplayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("rp1", replay.getStringExtra("data_replay_id"));
        assertEquals(1001L, replay.getLongExtra("data_replay_uid", 0));
        assertEquals("T", replay.getStringExtra("data_replay_title"));
        assertEquals(3, replay.getIntExtra("to_mobile_live_replay_path", 0));
        assertEquals(1, replay.getIntExtra("data_replay_type", 0));
        mainEntry("START_ACTION_REPLAY", "KEY", "toMobileLiveReplayWithTitle", "replayId", "rp2", "uid", 7L);
        assertEquals("rp2", started().getStringExtra("data_replay_id"));
        List<Object[]> records = HostRecorder.calls(ILiveCore.class, "sendPlayRecord");
        assertEquals(Arrays.asList(1001L, "rp1", 7L, "rp2"), Arrays.asList(records.get(0)[0], records.get(0)[1],
                records.get(1)[0], records.get(1)[1]));

        mainEntry("START_ACTION_MULTI_MIC", "KEY", "toMobileLiveMultiMicActivity",
                "channel_sid", new long[]{1, 2}, "channel_ssid", new long[]{3, 4});
        Intent multiMic = started();
        assertEquals(LiveTemplateActivity.class.getName(), multiMic.getComponent().getClassName());
        assertEquals(6, multiMic.getIntExtra("TemplateManager_type", 0));
        assertArrayEquals(new long[]{1, 2}, multiMic.getLongArrayExtra("channel_sid"));
        assertArrayEquals(new long[]{3, 4}, multiMic.getLongArrayExtra("channel_ssid"));
        assertEquals("14", multiMic.getStringExtra("channel_from"));

        mainEntry("START_ACTION_REVENUE", "KEY", "toTurnTableAttachedActivity");
        assertEquals(TurnTableAttachedActivity.class.getName(), started().getComponent().getClassName());

        SwivelChairActivity.isCreateTurnChairAttachedActivity = true;
        mainEntry("LIVE_ACTION_TURN_CHAIR", "KEY", "ToSwivelChairActivity");
        SwivelChairActivity.isCreateTurnChairAttachedActivity = false;
        assertNull(started());
    }

}
