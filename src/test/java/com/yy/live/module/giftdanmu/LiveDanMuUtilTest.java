/*
 * Checks LiveDanMuUtil, a singleton that queues channel messages as danmu and hands the resulting
 * gun powders to an IDanmukuView when lines are free. setUp resets HostRecorder, logs in as uid 7,
 * then stops and clears the shared instance before setting the bottom position, the recording
 * view, enabled and open. Each test appends messages, waits for the worker, then calls deliver to
 * offer free lines and reads back the texts the view received.
 */
package com.yy.live.module.giftdanmu;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicfunction.danmu.filter.DanMuCommentFilter;
import com.yy.mobile.ui.basicgunview.IDanmukuView;
import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BitmapGunPowder;
import com.yy.mobile.ui.publicchat.top.PublicChatBroadcastMessage;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.cavalier.TaskMessage;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.NoticeMessage;
import com.yymobile.core.channel.PublicChatMessage;
import com.yymobile.core.flower.FlowerChinneMessage;
import com.yymobile.core.gift.GiftChannelMessage;
import com.yymobile.core.messagequeue.BCItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveDanMuUtilTest {

    /** The danmu view: what it was sent, on which line. */
    private static class DanmuView implements IDanmukuView {
        /**
         * powders and lines are parallel: index i of each list records one send.
         */
        final List<BitmapGunPowder> powders = new ArrayList<>();
        final List<Integer> lines = new ArrayList<>();
        /**
         * Starts as VISIBLE so that the disable test sees the change to INVISIBLE.
         */
        int visibility = View.VISIBLE;

        @Override
        public void sendGunPower(BitmapGunPowder gunPowder, int line) {
            powders.add(gunPowder);
            lines.add(line);
        }

        @Override
        public void setVisibility(int visibility) {
            this.visibility = visibility;
        }
    }

    private final DanmuView view = new DanmuView();
    /**
     * The instance is shared, so setUp has to undo whatever state an earlier test left in it.
     */
    private final LiveDanMuUtil danmu = LiveDanMuUtil.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        HostRecorder.reset();
        // Uid 7 is the logged-in user, so a chat from uid 7 counts as one's own and is sent before
        // older ones.
        LoginUtil.logIn(7);
        // The worker and queue from a previous test are stopped and emptied before the new view is
        // set.
        danmu.stopDanmu();
        danmu.clear();
        danmu.setCurrentPosition(DanMuPosition.BOTTOM);
        danmu.setDanmuView(view);
        danmu.setDanmuEnabled(true);
        danmu.open(true);
    }

    @After
    public void tearDown() {
        // The filter is a singleton as well; turning it off again keeps the anchor-live test from
        // changing the others.
        DanMuCommentFilter.INSTANCE.setCanFilterUserInfo(false);
        danmu.stopDanmu();
    }

    /**
     * text and pureText get the same value, so the result does not depend on which one the util
     * reads; this works for any ChannelMessage subtype.
     */
    private static <T extends ChannelMessage> T chat(T msg, long uid, String nick, String text) {
        msg.uid = uid;
        msg.nickname = nick;
        msg.text = text;
        msg.pureText = text;
        return msg;
    }

    /** The worker turns one queued danmu into a gun powder each 300 ms. */
    private static void waitForTheWorker(int queued) throws InterruptedException {
        // For example, 2 queued gives 300 * 2 + 700 = 1300 ms, which is 600 ms of work plus 700 ms
        // of slack.
        Thread.sleep(300L * queued + 700);
    }

    private List<String> deliver(int type, int lines) {
        HashMap<Integer, Boolean> free = new HashMap<>();
        for (int i = 0; i < lines; i++) {
            free.put(i, true);
        }
        danmu.getDanmuOpenStatus(type).getGunPower(free);
        List<String> texts = new ArrayList<>();
        for (BitmapGunPowder powder : view.powders) {
            texts.add(powder.span.toString());
        }
        return texts;
    }

    @Test
    public void aChatBecomesADanmuWithItsNickColouredAndOnesOwnComesFirst() throws InterruptedException {
        danmu.appendDanmu(chat(new PublicChatMessage(), 5, "Tom", "hi"), context);
        danmu.appendDanmu(chat(new PublicChatMessage(), 7, "Me", "yo"), context);
        waitForTheWorker(2);
        // "yo" from uid 7 comes first although it was appended second; each text is the nick, a
        // space and the message.
        assertEquals(asList("Me yo", "Tom hi"), deliver(0, 2));
        assertEquals(asList(1, 0), view.lines);

        BitmapGunPowder tom = view.powders.get(1);
        ForegroundColorSpan[] colors = tom.span.getSpans(0, tom.span.length(), ForegroundColorSpan.class);
        assertEquals(0xFFFFFFFF, colors[0].getForegroundColor());
        assertEquals(0xFF6DEAFF, colors[1].getForegroundColor());
        // The second colour span is 0xFF6DEAFF and ends at 3, so it covers exactly "Tom"; the
        // first span is white.
        assertEquals(3, tom.span.getSpanEnd(colors[1]));
        assertEquals(R.drawable.public_chat_gift_message_bg, shadowOf(tom.bgDrawable).getCreatedFromResId());
        assertTrue(tom.bitmap.getWidth() > 0);
    }

    @Test
    public void theGameTemplateFillsOnlyItsLinesAndTaskMessagesGiveNothing() throws InterruptedException {
        // The task message is appended but yields no powder: only the three chats arrive.
        danmu.appendDanmu(chat(new TaskMessage(), 5, "Tom", "完成任务"), context);
        for (String text : asList("a", "b", "c")) {
            danmu.appendDanmu(chat(new PublicChatMessage(), 5, "Tom", text), context);
        }
        waitForTheWorker(3);
        assertEquals(3, deliver(2, 8).size());
        assertEquals(asList(7, 6, 5), view.lines);
        // Because deliver is cumulative, a size still of 3 shows that type 0 found nothing left to
        // send.
        assertEquals(3, deliver(0, 8).size());
    }

    @Test
    public void aFlowerWithoutNickAndAHotBallWithoutGiftIdShowOnlyWhileOpen() throws InterruptedException {
        // A flower with a null nick and empty text still gives a powder, whose text is
        // "REPLACE_IMGE_FLAG".
        danmu.appendDanmu(chat(new FlowerChinneMessage(), 5, null, ""), context);
        BCItem ball = new BCItem();
        // No gift id is set on the ball; its text is built from fromNick and sid, as
        // "...Ann在频道9...".
        ball.bcType = 1;
        ball.fromNick = "Ann";
        ball.sid = 9;
        PublicChatBroadcastMessage broadcast = new PublicChatBroadcastMessage();
        broadcast.mChatBCWrapper = new PublicChatBroadcastMessage.ChatBCWrapper(ball);
        danmu.appendDanmu(broadcast, context);
        waitForTheWorker(2);
        danmu.open(false);
        // While closed, nothing is sent even though two items are queued.
        assertTrue(deliver(0, 2).isEmpty());
        danmu.open(true);
        // Type 1 accepts a null map of free lines, and afterwards both queued items are still
        // there for type 0.
        danmu.getDanmuOpenStatus(1).getGunPower(null);
        assertEquals(asList("REPLACE_IMGE_FLAG", "[bc]Ann在频道9 送出浪漫奢华的热气球之约！"), deliver(0, 2));
    }

    @Test
    public void aDisabledDanmuIsStoredHiddenAndTakesNothing() throws InterruptedException {
        danmu.setDanmuEnabled(false);
        // Disabling stores false under this pref key and hides the view.
        assertFalse(CommonPref.instance().getBoolean("shareed_pref_name_danmu_enabled", true));
        assertEquals(View.INVISIBLE, view.visibility);
        danmu.appendDanmu(chat(new PublicChatMessage(), 5, "Tom", "hi"), context);
        danmu.setDanmuEnabled(true);
        waitForTheWorker(1);
        // The chat appended while disabled is dropped, not queued: re-enabling sends nothing.
        assertTrue(deliver(0, 1).isEmpty());
    }

    @Test
    public void theAnchorLiveFilterShowsOnlyCommentsWithNobleIconsAndLetsFreeGiftsBy() throws InterruptedException {
        // With the user-info filter on, the plain comment loses its nick (" hi"), the noble
        // comment gets a "[noblelv]" marker before the nick, the notice gives nothing and the free
        // gift passes unchanged.
        DanMuCommentFilter.INSTANCE.setCanFilterUserInfo(true);
        danmu.appendDanmu(chat(new PublicChatMessage(), 5, "Tom", "hi"), context);
        ChannelMessage noble = chat(new PublicChatMessage(), 6, "Tom", "hi");
        noble.nobleLevel = 3;
        danmu.appendDanmu(noble, context);
        danmu.appendDanmu(chat(new NoticeMessage(), 0, "", "公告"), context);
        GiftChannelMessage gift = chat(new GiftChannelMessage(), 8, "Ann", "Ann 送 玫瑰");
        gift.type = GiftChannelMessage.GiftType.FreeGift;
        danmu.appendDanmu(gift, context);
        // Three results are expected from four appends, so the wait is sized for three.
        waitForTheWorker(3);
        assertEquals(asList(" hi", "[noblelv]Tom hi", "Ann 送 玫瑰"), deliver(0, 4));

        Spanned nobleText = view.powders.get(1).span;
        CustomImageSpan icon = nobleText.getSpans(0, 9, CustomImageSpan.class)[0];
        // "[noblelv]" is nine characters long; the image span covers exactly 0 to 9 and uses
        // noble_lv_icon_3, matching nobleLevel 3.
        assertEquals(9, nobleText.getSpanEnd(icon));
        assertEquals(R.drawable.noble_lv_icon_3, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
