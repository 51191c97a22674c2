/*
 * Robolectric tests of how public-chat messages are built as spans. A receiver turns bus events
 * into posted ChannelMessages, and the tests also cover enter notices, true-love medals and
 * true-love task messages. setUp logs in, starts PublicChatEventReceiver under "host" and records
 * every AppendChannelMessageEvent into posted; tearDown stops both. Most checks go through span(),
 * which finds a substring in the built text and asserts that a span of the given type covers
 * exactly that range. The other tests call the builders directly and inspect text, span types,
 * colours and the drawables the image spans were created from.
 */
package com.yy.mobile.ui.publicchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro;
import com.yy.live.module.giftdanmu.model.DanMuMedalParseManage;
import com.yy.live.module.treasure.TrueLoveSpannableUtils;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMessage_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.publicchat.handler.ParserUtil;
import com.yy.mobile.ui.publicchat.model.event.AppendChannelMessageEvent;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.basechannel.IChannelLinkCoreEx;
import com.yymobile.core.basechannel.SessOnText;
import com.yymobile.core.cavalier.ITaskCore;
import com.yymobile.core.cavalier.TaskProtocol;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.NoticeMessage;
import com.yymobile.core.channel.PublicChatMessage;
import com.yymobile.core.medal.MedalBaseEntry;
import com.yymobile.core.medal.MedalTailEntry;
import com.yymobile.core.medal.MedalTrueLoveEntry;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.truelove.TrueLoveMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class PublicChatSpansTest {

    /**
     * Messages from every AppendChannelMessageEvent, in posting order; tests index into it, so the
     * order matters.
     */
    private final List<ChannelMessage> posted = new ArrayList<>();
    private Disposable disposable;

    @Before
    public void setUp() {
        HostRecorder.reset();
        // Logged in as uid 0, so messages from uid 5 count as someone else's until a test logs in
        // as 5.
        LoginUtil.logIn(0);
        HostRecorder.answer(IChannelLinkCoreEx.class, "getSubscribedMutiChannelSSidList", new ArrayList<Long>());
        disposable = RxBus.getDefault().register(AppendChannelMessageEvent.class, false, true).subscribe(e -> posted.add(e.message));
        // The receiver starts after the subscription exists, so nothing it posts is missed;
        // tearDown destroys the same "host" key.
        PublicChatEventReceiver.instance().onCreate("host");
    }

    @After
    public void tearDown() {
        PublicChatEventReceiver.instance().onDestroy("host");
        disposable.dispose();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getSpans may return several overlapping spans, so the last one is taken and must start and
     * end exactly on the substring, e.g. "Tom" in "主播给 Tom ..." must span 4..7; a missing
     * substring fails the test.
     */
    private static <T> T span(Spanned text, String over, Class<T> type) {
        int start = text.toString().indexOf(over);
        T[] spans = text.getSpans(start, start + over.length(), type);
        assertEquals(start, text.getSpanStart(spans[spans.length - 1]));
        assertEquals(start + over.length(), text.getSpanEnd(spans[spans.length - 1]));
        return spans[spans.length - 1];
    }

    /**
     * The resource id Robolectric recorded when the span's drawable was inflated, which tells
     * which image the span shows.
     */
    private static int createdFrom(CustomImageSpan image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theBridgePostsOthersChatAndTheAnchorsKiss() {
        SessOnText text = new SessOnText();
        text.uid = 5;
        // subSid is expected back as the posted message's sid.
        text.subSid = 6;
        text.nickname = "Tom";
        text.text = "hi";
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMessage_EventArgs(text));
        idle();
        ChannelMessage chat = posted.get(0);
        assertEquals(PublicChatMessage.class, chat.getClass());
        assertArrayEquals(new Object[]{5L, 6L, "Tom", "hi"}, new Object[]{chat.uid, chat.sid, chat.nickname, chat.text});
        // Once logged in as the sender, the same text must not be posted again, so posted keeps
        // one entry.
        LoginUtil.logIn(5);
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMessage_EventArgs(text));
        idle();
        assertEquals(1, posted.size());

        PersonalInfoCardPro.ChannelPubMsgBroadcast kiss = new PersonalInfoCardPro.ChannelPubMsgBroadcast();
        kiss.type = "memeda";
        kiss.uid = 5;
        kiss.sid = 6;
        kiss.nick = "Tom";
        RxBus.getDefault().post(kiss);
        idle();
        // Two notices are expected over the two posts: one worded from the anchor's side, and one
        // addressed to "you" once the logged-in user is reported as mobile-live.
        HostRecorder.answer(IMobileLiveCore.class, "isLoginUserMobileLive", true);
        RxBus.getDefault().post(kiss);
        idle();
        NoticeMessage notice = (NoticeMessage) posted.get(1);
        assertEquals(ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE, notice.channelMessageType);
        assertEquals("主播给 Tom 一个么么哒[memeda]", notice.spannable.toString());
        // The nick is clickable and carries the sender's uid, and "[memeda]" is replaced by the
        // lips icon.
        assertEquals(5L, span(notice.spannable, "Tom", NickClickableSpan.class).uid);
        assertEquals(R.drawable.icon_liveroom_lips, createdFrom(span(notice.spannable, "[memeda]", CustomImageSpan.class)));
        assertEquals("你给 Tom 一个么么哒[memeda]", posted.get(2).spannable.toString());
    }

    @Test
    public void anEnterFromNearbyShowsTheNickAndABlankTailLight() {
        MedalTailEntry tail = new MedalTailEntry();
        tail.note = "[knight]";
        tail.userMedalWallMaxPriorityId = 3;
        HashMap<Integer, MedalBaseEntry> medals = new HashMap<>();
        medals.put(1, tail);
        EnterChannelMessage enter = new EnterChannelMessage();
        enter.uid = 5;
        enter.sid = 6;
        enter.nickname = "Tom";
        // A taillight entry under key 2 whose note "[knight]" follows the nick; the "from" tail
        // adds the nearby prefix.
        enter.medalEntryList.put(2, medals);
        enter.tailMap.put("from", "near_by_live");

        Spanned ssb = ParserUtil.generateEnterSpannable(enter);
        assertEquals("附近的 Tom[knight] 来了", ssb.toString());
        assertEquals(5L, span(ssb, "Tom", NickClickableSpan.class).uid);
        CustomImageSpan knight = span(ssb, "[knight]", CustomImageSpan.class);
        // The knight image is the default medal bitmap with 1x1 bounds, and its URL is asked of
        // ITaskCore by medal id 3 and the taillight type.
        assertEquals(new Rect(0, 0, 1, 1), knight.getDrawable().getBounds());
        assertEquals(R.drawable.xunzhang_default_bitmap, createdFrom(knight));
        assertArrayEquals(new Object[]{3, TaskProtocol.MEDAL_TYPE.MOB_TAILLIGHT}, HostRecorder.calls(ITaskCore.class, "getMedalIdUrl").get(0));
        // A null message still yields the " 来了" ending, with no nick.
        assertEquals(" 来了", ParserUtil.generateEnterSpannable(null).toString());
    }

    /**
     * The "[tl]" note sits in both text and medals, with the true-love entry under key 3 at the
     * given level.
     */
    private static ChannelMessage trueLove(String level) {
        MedalTrueLoveEntry entry = new MedalTrueLoveEntry();
        entry.note = "[tl]";
        entry.treasureGroupLevelV2 = level;
        entry.treasureGroupMedalName = "团";
        HashMap<Integer, MedalBaseEntry> medals = new HashMap<>();
        medals.put(1, entry);
        ChannelMessage msg = new PublicChatMessage();
        msg.text = "Tom[tl] hi";
        msg.medals.append(msg.text);
        msg.medalEntryList.put(3, medals);
        return msg;
    }

    @Test
    public void aTrueLoveMedalShowsFromLevelOneAndLeavesTheTextBelow() {
        DanMuMedalParseManage medals = new DanMuMedalParseManage();
        medals.initDanMuModelType();
        ChannelMessage lv3 = trueLove("3");
        Spanned shown = (Spanned) medals.parseDanMuSpannable(RuntimeEnvironment.getApplication(), lv3, new android.text.SpannableStringBuilder(lv3.text));
        assertEquals("Tom[tl] hi", shown.toString());
        // Level 3 keeps "[tl]" and covers it with an image span.
        span(shown, "[tl]", CustomImageSpan.class);

        ChannelMessage lv0 = trueLove("0");
        shown = (Spanned) medals.parseDanMuSpannable(RuntimeEnvironment.getApplication(), lv0, new android.text.SpannableStringBuilder(lv0.text));
        // Level 0 removes "[tl]" from the shown text and also from the message's medals and text,
        // so parsing changes the message itself.
        assertEquals("Tom hi", shown.toString());
        assertEquals("Tom hi", lv0.medals.toString());
        assertEquals("Tom hi", lv0.text);
    }

    @Test
    public void aTrueLoveTaskMessageHasTheMedalAndTheNickColoured() {
        TrueLoveSpannableUtils utils = new TrueLoveSpannableUtils(RuntimeEnvironment.getApplication());
        TrueLoveSpannableUtils.SpannableBeanInfo info = new TrueLoveSpannableUtils.SpannableBeanInfo();
        info.uid = 5;
        info.nick = "Tom";
        info.medalName = "团";
        info.score = "10";
        TrueLoveMessage msg = utils.setTureLoveOpenChannelMessage(info);
        assertEquals(ChannelMessage.ChannelMsgType.TURE_LOVE_TYPE, msg.channelMessageType);
        // "medelIcon" is placeholder text covered by the medal image span, followed by the nick,
        // the medal name and the score.
        assertEquals(" medelIconTom完成了珍爱团任务，贡献了10积分", msg.spannable.toString());
        span(msg.spannable, "medelIcon", CustomImageSpan.class);
        // The nick is coloured 0xFF6DEAFF; a null info yields no message at all.
        assertEquals(0xFF6DEAFF, span(msg.spannable, "Tom", ForegroundColorSpan.class).getForegroundColor());
        assertNull(utils.setTureLoveOpenChannelMessage(null));
    }
}
