/*
 * Tests RichTopComponent, a weekly contribution list with a gift section, driven by rank, gift,
 * noble and profile events on PluginBus and RxBus. setUp clears the static caches, makes
 * getCurrentChannelInfo answer with a mutable ChannelInfo of 100/200, and collects the
 * gift-component and hide-fragment events into posted. Each test either opens the component with
 * open() and feeds replies, or builds an adapter directly. Checks read rows through the wrapped
 * adapter, dialogs and toasts through Robolectric shadows, and outgoing core calls through
 * HostRecorder.
 */
package com.yy.mobile.ui.richtop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.*;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.main.events.*;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.richtop.core.IRichTopCore;
import com.yy.mobile.ui.richtop.core.RichTopGiftInfo;
import com.yy.mobile.ui.richtop.core.RichTopInfo;
import com.yy.mobile.util.VivoDataReportUtil;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.ent.EntError;
import com.yymobile.core.ent.protos.IEntProtocol;
import com.yymobile.core.gift.ShowGiftCompoentEventArgs;
import com.yymobile.core.noble.IEntIdentityCore;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.truelove.ITrueLoveCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class RichTopComponentTest {

    private final List<Object> posted = new ArrayList<>();
    private final List<Disposable> subscriptions = new ArrayList<>();
    /**
     * The same object is answered for every getCurrentChannelInfo call, so a test can change
     * channelMode after opening and the component sees it.
     */
    private final ChannelInfo channel = new ChannelInfo();
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        HostRecorder.reset();
        // Both are static, so they are cleared or else shown cards and dedupe state would leak
        // between tests.
        PersonalInfoCardBuilder.SHOWN.clear();
        RichTopComponent.clean();
        channel.topSid = 100;
        channel.subSid = 200;
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentChannelInfo", channel);
        subscriptions.add(RxBus.getDefault().register(ShowGiftCompoentEventArgs.class, true, true).subscribe(posted::add));
        subscriptions.add(PluginBus.INSTANCE.get().register(IRichTopClient_onHideRichTopFragment_EventArgs.class, true, true)
                .subscribe(posted::add));
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        for (Disposable subscription : subscriptions) {
            subscription.dispose();
        }
        controller.destroy();
        // Login state is static, so it is set back to uid 0 for the next test.
        LoginUtil.logIn(0);
    }

    private void open() {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, RichTopComponent.newInstance()).commitNow();
        // The ListView sits inside the pull-to-refresh wrapper; the header and footer belong to
        // it, not to the rank adapter.
        list = ((PullToRefreshListView) activity.findViewById(R.id.list_contribution)).getRefreshableView();
    }

    private static RichTopInfo info(long uid, String name, String hide) {
        RichTopInfo info = new RichTopInfo();
        info.uid = uid;
        info.name = name;
        info.contribution = "500";
        info.nobleHide = hide;
        return info;
    }

    private void reply(long subSid, RichTopInfo... infos) {
        // The top sid is fixed at 100; subSid picks whether the reply matches channel 200.
        PluginBus.INSTANCE.get().post(new IRichTopClient_onQueryRichTop_EventArgs(100, subSid, Arrays.asList(infos)));
        // Runs the main-thread handling that the post queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row `position` of the list (after the head) as the adapter draws it. */
    private View row(int position) {
        // Unwraps the header adapter, so positions here skip the header and 0 is the first rank.
        RichTopListAdapter adapter = (RichTopListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        return adapter.getView(position, null, list);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void clickReachTop() {
        // The last item of the wrapped adapter is the footer holding the reach-top button; this
        // works only while the footer is shown.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.btn_reach_top).performClick();
    }

    @Test
    public void theListShowsTheWeekRankOfThisChannelWithNobleNamesAndMyGifts() {
        LoginUtil.logIn(7);
        open();
        // Opening asks for week rank page (0, 10) and own gifts (0, 50).
        assertEquals(Arrays.<Object>asList(0, 10), Arrays.asList(HostRecorder.calls(IRichTopCore.class, "queryWeekRank").get(0)));
        assertEquals(Arrays.<Object>asList(0, 50), Arrays.asList(HostRecorder.calls(IRichTopCore.class, "queryMyGift").get(0)));
        // Before any reply, the rows are placeholders.
        assertEquals("虚位以待", text(row(2), R.id.tv_nickname));
        assertEquals(1, list.getFooterViewsCount());

        reply(200, info(1, "A", null));
        // The same reply twice checks the dedupe: only one treasure query and one noble query
        // follow.
        reply(200, info(1, "A", null));
        View first = row(0);
        assertEquals("A", text(first, R.id.tv_nickname));
        assertEquals("贡献值:500", text(first, R.id.tv_contribution));
        assertEquals(R.drawable.icon_ranked_1, shadowOf(first.findViewById(R.id.iv_rank_icon).getBackground()).getCreatedFromResId());
        assertEquals(0xff000000, ((TextView) first.findViewById(R.id.tv_nickname)).getCurrentTextColor());
        // Real data removes the footer.
        assertEquals(0, list.getFooterViewsCount());
        assertEquals(1, HostRecorder.calls(ITrueLoveCore.class, "queryTreasureInfosByUid").size());
        Object[] nobleQuery = HostRecorder.calls(IEntIdentityCore.class, "queryNobleInfoByUids").get(0);
        // The noble query passes the logged-in uid 7, the ranked uid 1, and 1.
        assertEquals(Arrays.<Object>asList(7L, 1L, 1), Arrays.asList(nobleQuery[0], ((List<Uint32>) nobleQuery[1]).get(0).longValue(), nobleQuery[2]));
        assertEquals(1, HostRecorder.calls(IEntIdentityCore.class, "queryNobleInfoByUids").size());
        // After clean() the same reply asks again, each time for one uid, so the dedupe state is
        // the static state that clean() clears.
        RichTopComponent.clean();
        reply(200, info(1, "A", null));
        assertEquals(1, ((List<?>) HostRecorder.calls(IEntIdentityCore.class, "queryNobleInfoByUids").get(1)[1]).size());
        assertEquals(1, ((List<?>) HostRecorder.calls(ITrueLoveCore.class, "queryTreasureInfosByUid").get(1)[0]).size());

        // A reply for sub channel 201 is ignored, and row 0 stays "A".
        reply(201, info(2, "B", null));
        assertEquals("A", text(row(0), R.id.tv_nickname));

        Map<String, String> noble = new HashMap<>();
        noble.put("uid", "1");
        noble.put("hasHonourCap", "1");
        RxBus.getDefault().post(new IEntIdentityClient_onQueryNobleInfoByUids_EventArgs(0, 1, Collections.singletonList(noble)));
        shadowOf(Looper.getMainLooper()).idle();
        // Noble info with hasHonourCap for uid 1 turns that name red.
        assertEquals(0xffff0000, ((TextView) row(0).findViewById(R.id.tv_nickname)).getCurrentTextColor());

        RichTopGiftInfo gift = new RichTopGiftInfo();
        gift.name = "Me";
        gift.gitGiftNum = 3;
        gift.contribution = "30";
        PluginBus.INSTANCE.get().post(new IRichTopClient_onQueryRichTopGift_EventArgs(100, 200, Collections.singletonList(gift)));
        shadowOf(Looper.getMainLooper()).idle();
        // The gift section starts after the rank rows: a title at row 3 and the gift at row 4,
        // with count 3 shown as "x3".
        assertEquals("当前礼物", ((TextView) row(3)).getText().toString());
        assertEquals("x3", text(row(4), R.id.tv_gift_number));
        assertEquals("贡献值:30", text(row(4), R.id.tv_gift_contribution));

        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("虚位以待", text(row(0), R.id.tv_nickname));
        // Joining a channel resets the list to three placeholders and queries the week rank again.
        assertEquals(3, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertEquals(2, HostRecorder.calls(IRichTopCore.class, "queryWeekRank").size());
    }

    @Test
    public void aTopThreeRowMadeFromARowBelowGetsItsPortraitBorderBack() {
        RichTopListAdapter adapter = new RichTopListAdapter(activity, Arrays.asList(info(1, "A", null), info(2, "B", null),
                info(3, "C", null), info(4, "D", null)), null, false) {
            @Override
            protected View createTopRichInfoView(Context context, ViewGroup parent) {
                View row = super.createTopRichInfoView(context, parent);
                ((CircleImageView) row.findViewById(R.id.iv_portrait)).setBorderWidth(2);
                return row;
            }
        };
        View row = adapter.getView(3, null, null);
        // A row built for position 3, below the top three, has no border.
        assertEquals(0, ((CircleImageView) row.findViewById(R.id.iv_portrait)).getBorderWidth());
        adapter.getView(0, row, null);
        // Reusing that row for position 0 brings the border back, so the width is set per position
        // and not only when a row is created.
        assertEquals(2, ((CircleImageView) row.findViewById(R.id.iv_portrait)).getBorderWidth());
    }

    @Test
    public void aRowOpensItsCardAndAHiddenNobleOnlyTheUsersOwn() {
        LoginUtil.logIn(3);
        open();
        reply(200, info(1, "A", null), info(2, "Hidden", "1"), info(3, "Me", "1"));
        // List position 1 is the first rank after the header (uid 1): the click reports and
        // requests that profile.
        list.performItemClick(list, 1, 0);
        assertEquals("011|001|01|112", HostRecorder.calls(VivoDataReportUtil.class, "report").get(0)[0]);
        assertEquals(1L, HostRecorder.calls(IProfileCore.class, "requestProfile").get(0)[0]);
        EntUserInfo a = new EntUserInfo();
        a.uid = 1;
        RxBus.getDefault().post(new IProfileClient_onRequestProfile_EventArgs(a));
        shadowOf(Looper.getMainLooper()).idle();
        // The card opens only once the profile reply for uid 1 arrives.
        assertEquals(1, PersonalInfoCardBuilder.SHOWN.size());
        assertEquals(1L, PersonalInfoCardBuilder.SHOWN.get(0).uid);

        list.performItemClick(list, 2, 0);
        // A hidden noble who is not the user requests no profile.
        assertEquals(1, HostRecorder.calls(IProfileCore.class, "requestProfile").size());

        EntUserInfo me = new EntUserInfo();
        me.uid = 3;
        HostRecorder.answer(IProfileCore.class, "getCachedProfileInfo", me);
        // The user's own hidden entry (uid 3) opens a card from the cached profile with no new
        // request.
        list.performItemClick(list, 3, 0);
        assertEquals(2, PersonalInfoCardBuilder.SHOWN.size());
        assertEquals(3L, PersonalInfoCardBuilder.SHOWN.get(1).uid);
    }

    @Test
    public void theNoticeShowsTheGuideAndAnErrorEndsTheRefresh() {
        open();
        activity.findViewById(R.id.iv_notice).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("贡献榜说明", shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.channel_contribution_list_guide_content), shadowOf(dialog).getMessage().toString());

        PullToRefreshListView refresh = activity.findViewById(R.id.list_contribution);
        refresh.setRefreshing();
        // A manual refresh re-queries the week rank, for two calls in all.
        assertEquals(2, HostRecorder.calls(IRichTopCore.class, "queryWeekRank").size());
        PluginBus.INSTANCE.get().post(new IRichTopClient_onQueryRichTopError_EventArgs(new IEntProtocol() {
        }, new EntError()));
        shadowOf(Looper.getMainLooper()).idle();
        // A query error ends the refresh.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void reachingTheTopAsksLoginThenObeysTheChannelModeThenOpensTheGifts() {
        open();
        clickReachTop();
        // When not logged in, reach-top asks for login with the activity.
        assertEquals(activity, HostRecorder.calls(BaseFragmentApi.class, "showLoginDialog").get(0)[0]);

        LoginUtil.logIn(7);
        channel.channelMode = ChannelInfo.ChannelMode.Free_Mode;
        clickReachTop();
        assertEquals("自由模式下不能送礼上榜", ShadowToast.getTextOfLatestToast());
        channel.channelMode = ChannelInfo.ChannelMode.ADMIN_Mode;
        clickReachTop();
        assertEquals("麦序模式下不能送礼上榜", ShadowToast.getTextOfLatestToast());
        // In free mode and admin mode reach-top only shows a toast and posts nothing.
        assertTrue(posted.isEmpty());

        channel.channelMode = ChannelInfo.ChannelMode.MicQueue_Mode;
        clickReachTop();
        assertTrue(posted.get(0) instanceof IRichTopClient_onHideRichTopFragment_EventArgs);
        // In mic queue mode the fragment is hidden first, then the gift component opens with
        // loadBagFirst false.
        assertFalse(((ShowGiftCompoentEventArgs) posted.get(1)).loadBagFirst);
    }
}
