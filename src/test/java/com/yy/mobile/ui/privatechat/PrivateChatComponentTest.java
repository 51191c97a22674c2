/*
 * Robolectric tests of the private-chat fragment, opened through BasicFunctionViewUtils on a bare
 * FragmentActivity. setUp logs in as uid 11 and answers the channel core with a channel whose top
 * and sub ids are 1 and 2, plus a power-info object whose answers tests can change later. Each
 * test answers the host methods it needs, calls open(), and then asserts on the input hint, the
 * list adapter, toasts and the host calls HostRecorder lists. User info arrives over RxBus, while
 * chat updates and send-failure tips arrive over PluginBus.
 */
package com.yy.mobile.ui.privatechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs;
import com.duowan.mobile.entlive.events.IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicfunction.BasicFunctionViewUtils;
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.basechannel.IChannelLoginUserPowerInfo;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelOneChat0neMessage;
import com.yymobile.core.sensitivewords.ISensitiveWordsCore;
import com.yymobile.core.statistic.IDataReportCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivateChatComponentTest {

    private ActivityController<FragmentActivity> controller;
    /**
     * Tests set this channel's guest flags after it has been answered, and the send checks are
     * expected to see those changes.
     */
    private ChannelInfo channel;
    private PrivateChatComponent chat;

    @Before
    public void setUp() {
        HostRecorder.reset();
        LoginUtil.logIn(11);
        channel = new ChannelInfo();
        channel.topSid = 1;
        channel.subSid = 2;
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentChannelInfo", channel);
        // A power-info object from HostRecorder.of; tests later answer its isChannelGuest and
        // isChannelPOLICE methods.
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentChannelLoginUserPowerInfo",
                HostRecorder.of(IChannelLoginUserPowerInfo.class));
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.destroy();
        LoginUtil.logIn(0);
    }

    private static UserInfo user(String nick) {
        UserInfo info = new UserInfo();
        info.nickName = nick;
        return info;
    }

    /**
     * The sender is written to formUid, the field name as the message class spells it.
     */
    private static ChannelOneChat0neMessage message(long from, String fromNick, long to, String toNick, String text) {
        ChannelOneChat0neMessage message = new ChannelOneChat0neMessage();
        message.formUid = from;
        message.formNickname = fromNick;
        message.toUid = to;
        message.toNickname = toNick;
        message.text = text;
        return message;
    }

    /**
     * After idle the fragment is attached and is looked up by the abstract class's TAG; if nothing
     * was shown, chat is null and find() throws.
     */
    private void open(long uid) {
        BasicFunctionViewUtils.showPrivateChatComponent(controller.get().getSupportFragmentManager(), uid);
        idle();
        chat = (PrivateChatComponent) controller.get().getSupportFragmentManager().findFragmentByTag(AbstractPrivateChatComponent.TAG);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T find(int id) {
        return chat.getView().findViewById(id);
    }

    private EditText input() {
        return find(R.id.et_input);
    }

    private void send(String text) {
        input().setText(text);
        find(R.id.btn_send).performClick();
    }

    private View row(int position) {
        ListView list = find(R.id.lv_chat);
        // Passing a null convertView builds a new row on each call, so a row fetched after an
        // answer changes (row(2) below) reflects the new answer.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void openingShowsThePartnerAndTheLatestHundredMessages() {
        // With no cached user, opening requests full info for uid 22 with false, and the hint is
        // set only once the reply event arrives.
        open(22);
        assertEquals(Arrays.asList(22L, false), Arrays.asList(HostRecorder.calls(IUserCore.class, "requestDetailUserInfo").get(0)));
        RxBus.getDefault().post(new IUserClient_onRequestDetailUserInfo_EventArgs(22, user("Bob"), false, null));
        idle();
        assertEquals("私聊 Bob", input().getHint().toString());
        // Clicking the outer layout closes the chat: the second unread-state call gets true and
        // the static show flag is cleared.
        find(R.id.layout_fragment_lineat).performClick();
        idle();
        assertEquals(true, HostRecorder.calls(IPrivateChatCore.class, "unReadMessageCountState").get(1)[0]);
        assertFalse(AbstractPrivateChatComponent.AbstractPrivateIsShowTag);

        // Resetting drops what the first open recorded, so the counts and index 0 below refer only
        // to the second open.
        HostRecorder.reset();
        HostRecorder.answer(IUserCore.class, "getCacheUserInfoByUid", user("Bob"));
        List<ChannelOneChat0neMessage> messages = new ArrayList<>();
        // 120 messages m0..m119 are answered; the list keeps the newest 100, so its first item is
        // m20 (120 − 100 = 20).
        for (int i = 0; i < 120; i++) {
            messages.add(message(22, "Bob", 11, "Me", "m" + i));
        }
        HostRecorder.answer(IPrivateChatCore.class, "getChannelOneChat0neMessageList", messages);
        open(22);
        assertTrue(AbstractPrivateChatComponent.AbstractPrivateIsShowTag);
        // Because a cached user is answered for getCacheUserInfoByUid, no detail request is made
        // and the hint comes from the cache.
        assertTrue(HostRecorder.calls(IUserCore.class, "requestDetailUserInfo").isEmpty());
        assertEquals("私聊 Bob", input().getHint().toString());
        ListView list = find(R.id.lv_chat);
        assertEquals(100, list.getAdapter().getCount());
        assertEquals("m20", ((ChannelOneChat0neMessage) list.getAdapter().getItem(0)).text);
        assertEquals(1, HostRecorder.calls(IPrivateChatCore.class, "resetUnReadMessageCount").size());
        assertEquals(false, HostRecorder.calls(IPrivateChatCore.class, "unReadMessageCountState").get(0)[0]);

        // The emoticon and keyboard buttons swap visibility with each other, and the emoticon
        // panel opens and closes with them.
        find(R.id.btn_emoticon).performClick();
        assertEquals(View.VISIBLE, find(R.id.emoticon_layout).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.btn_keyboard).getVisibility());
        assertEquals(View.GONE, find(R.id.btn_emoticon).getVisibility());
        find(R.id.btn_keyboard).performClick();
        assertEquals(View.GONE, find(R.id.emoticon_layout).getVisibility());
        assertEquals(View.GONE, find(R.id.btn_keyboard).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.btn_emoticon).getVisibility());
    }

    @Test
    public void sendingReportsAndSendsToThePartner() {
        HostRecorder.answer(IUserCore.class, "getCacheUserInfoByUid", user("Bob"));
        open(22);
        // A valid send reports success once, sends uid, nick and text to the partner, and clears
        // the input.
        send("hello");
        assertEquals(1, HostRecorder.calls(IDataReportCore.class, "reportOnPrivateChatSuccess").size());
        assertEquals(Arrays.asList(22L, "Bob", "hello"),
                Arrays.asList(HostRecorder.calls(IPrivateChatCore.class, "sendChannelOneChat0ne").get(0)));
        assertEquals("", input().getText().toString());
    }

    @Test
    public void eachSendCheckToastsAndSendsNothing() {
        HostRecorder.answer(IUserCore.class, "getCacheUserInfoByUid", user("Bob"));
        open(22);
        // Each check below shows its own toast and stops the send; the last assertion shows none
        // of them reached sendChannelOneChat0ne.
        send("");
        assertEquals(chat.getString(R.string.str_chat_input_tip), ShadowToast.getTextOfLatestToast());
        // A new char array is all '\0', so replacing gives 501 'a's, one more character than the
        // toast says is allowed.
        send(new String(new char[501]).replace('\0', 'a'));
        assertEquals("超出限制1个字符", ShadowToast.getTextOfLatestToast());

        // Being logged out fails the send even though the text is valid.
        LoginUtil.logIn(0);
        send("hello");
        assertEquals(chat.getString(R.string.str_send_im_message_failed), ShadowToast.getTextOfLatestToast());
        LoginUtil.logIn(11);

        // The URL check needs all three conditions here: a guest-limited channel, URL sending
        // forbidden, and the sender being a guest.
        channel.isGuestLimited = true;
        channel.forbidGuestSendUrl = true;
        HostRecorder.answer(IChannelLoginUserPowerInfo.class, "isChannelGuest", true);
        send("http://a.cn");
        assertEquals(chat.getString(R.string.str_channel_forbid_guest_send_url), ShadowToast.getTextOfLatestToast());

        // The guest flags are still set, but "hello" has no URL and passes that check; the police
        // check is then called with top id 1 and sub id 2.
        HostRecorder.answer(IChannelLoginUserPowerInfo.class, "isChannelPOLICE", true);
        send("hello");
        assertEquals(chat.getString(R.string.str_forbid_chat_with_userInfo_channelPolice), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(1L, 2L), Arrays.asList(HostRecorder.calls(IChannelLoginUserPowerInfo.class, "isChannelPOLICE").get(0)));

        chat.dismiss();
        // Uid 0 means no partner, so even a valid message is refused.
        open(0);
        send("hello");
        assertEquals("请选择私聊对象", ShadowToast.getTextOfLatestToast());
        assertTrue(HostRecorder.calls(IPrivateChatCore.class, "sendChannelOneChat0ne").isEmpty());
    }

    @Test
    public void anUpdateListsTheMessagesAndMyEchoClearsTheInput() {
        // The list shows the event's message list. The input is cleared only when the new message
        // comes from the logged-in uid 11, not when it is from the partner.
        open(22);
        input().setText("hi");
        ChannelOneChat0neMessage fromBob = message(22, "Bob", 11, "Me", "hi");
        PluginBus.INSTANCE.get().post(new IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs(fromBob, Arrays.asList(fromBob)));
        assertEquals(1, ((ListView) find(R.id.lv_chat)).getAdapter().getCount());
        assertEquals("hi", input().getText().toString());

        ChannelOneChat0neMessage mine = message(11, "Me", 22, "Bob", "hi");
        PluginBus.INSTANCE.get().post(new IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs(mine, Arrays.asList(fromBob, mine)));
        assertEquals(2, ((ListView) find(R.id.lv_chat)).getAdapter().getCount());
        assertEquals("", input().getText().toString());
    }

    @Test
    public void failureTipsToastTheirReason() {
        open(22);
        SparseArray<byte[]> props = new SparseArray<>();
        // Key 1 holds the bytes of "20"; reason 4 reads that value into its guest length limit
        // text.
        props.put(1, "20".getBytes());
        String[] expected = {"私聊对象已经离开频道", "管理员限制游客字数，只可以发送20个字符", "私聊发送失败，请稍后重试。"};
        // Reasons 2 and 4 get their own texts, and 99 falls back to the generic failure text.
        int[] reasons = {2, 4, 99};
        for (int i = 0; i < reasons.length; i++) {
            PluginBus.INSTANCE.get().post(new IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs(
                    reasons[i], reasons[i] == 4 ? props : null, null, null));
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void rowsShowWhoSpokeToWhomAndTheSafetyNotice() {
        // Rows 0 and 1 are mine to Carol and to Bob; row 2 is Bob's message to me, and every text
        // counts as finance-sensitive through the answer below.
        List<ChannelOneChat0neMessage> messages = Arrays.asList(message(11, "Me", 33, "Carol", "x"),
                message(11, "Me", 22, "Bob", "hi"), message(22, "Bob", 11, "Me", "转账"));
        HostRecorder.answer(IPrivateChatCore.class, "getChannelOneChat0neMessageList", messages);
        HostRecorder.answer(ISensitiveWordsCore.class, "containFinanceSensitiveWord", true);
        open(22);

        // My own messages use the right container and a "me to Bob" label, and never show the
        // safety notice.
        View mine = row(1);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.right_container).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.left_container).getVisibility());
        assertEquals("我对 Bob 说", text(mine, R.id.right_portrait));
        assertEquals("hi", text(mine, R.id.right_message));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_safe_notice).getVisibility());

        // The partner's row uses the left container. Its safety notice appears only once
        // isShowYYSafeNotice answers true, and at that point the message's own flag is also set.
        View bobs = row(2);
        assertEquals(View.VISIBLE, bobs.findViewById(R.id.left_container).getVisibility());
        assertEquals("Bob", text(bobs, R.id.left_portrait));
        assertEquals("转账", text(bobs, R.id.left_message));
        assertEquals(View.GONE, bobs.findViewById(R.id.tv_safe_notice).getVisibility());
        HostRecorder.answer(IPrivateChatCore.class, "isShowYYSafeNotice", true);
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.tv_safe_notice).getVisibility());
        assertTrue(messages.get(2).isShowYYSafeNotice);

        // Clicking my message to Carol makes Carol the partner, which the hint shows.
        row(0).findViewById(R.id.right_container).performClick();
        assertEquals("私聊 Carol", input().getHint().toString());
    }
}
