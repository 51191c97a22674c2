/*
 * Tests the anchor personal-card presenter, attached to a real AnchorPersonalCardComponent dialog.
 * setUp shows the card, logs in as uid 100, and answers the channel link core with top channel 5,
 * sub channel 6 and top mic 7. It then binds the presenter to anchor uid 7. Each test calls
 * presenter actions and checks the statistics, navigations and RxBus events that HostRecorder,
 * ARouter and subscribers recorded. HostRecorder is reset after the dialog is shown, so calls made
 * while showing it are not counted. tearDown unbinds the events, destroys the activity and logs in
 * with uid 0.
 */
package com.yy.mobile.ui.personalcard.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.unionyy.mobile.spdt.annotation.XIAOMI;
import com.yy.mobile.RxBus;
import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.live.statistic.LiveStatistic;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams;
import com.yy.mobile.plugin.main.events.ICavalierClient_onShowTaskFinishTips_EventArgs;
import com.yy.mobile.plugin.main.events.ICavalierClient_onTaskFinishDelayTips_EventArgs;
import com.yy.mobile.ui.anchorInfoCard.AnchorCardDialogEvent;
import com.yy.mobile.ui.personalcard.component.AnchorPersonalCardComponent;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.artist.IArtistCore;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.pluginsconfig.IPluginPropertyCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.JvmClassMappingKt;

@RunWith(RobolectricTestRunner.class)
public class AnchorPersonalCardPresenterTest {

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private AnchorPersonalCardComponent card;
    private AnchorPersonalCardPresenter presenter;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        card = new AnchorPersonalCardComponent();
        card.show(activity.getSupportFragmentManager(), "anchor_card");
        // Running the main looper completes the dialog's transaction, so the card is added before
        // the presenter attaches to it.
        shadowOf(Looper.getMainLooper()).idle();
        HostRecorder.reset();
        LoginUtil.logIn(100);
        ChannelInfo channel = new ChannelInfo();
        channel.topSid = 5;
        channel.subSid = 6;
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentChannelInfo", channel);
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentTopMicId", 7L);
        presenter = new AnchorPersonalCardPresenter();
        presenter.setMUid(7);
        presenter.attachView(card);
        presenter.onEventBind();
    }

    @After
    public void tearDown() {
        presenter.onEventUnBind();
        controller.destroy();
        LoginUtil.logIn(0);
    }

    /**
     * Turns the index-th recorded call's arguments into a list, so they can be compared with
     * Arrays.asList.
     */
    private static List<Object> args(Class<?> type, String method, int index) {
        return Arrays.asList(HostRecorder.calls(type, method).get(index));
    }

    @Test
    public void onlyASubscriptionIsReportedAndTheOwnCardAsksNoSignInfo() {
        // A subscribe status of false sends nothing. Only true sends event "0005", keyed with
        // anchor uid 7 and top channel 5.
        presenter.reportSubscibeStatistic(false);
        assertTrue(HostRecorder.calls(IHiidoStatisticNewCore.class, "sendEventStatistic").isEmpty());
        presenter.reportSubscibeStatistic(true);
        Map<String, String> subscribe = new HashMap<>();
        subscribe.put("key1", "7");
        subscribe.put("key2", "5");
        assertEquals(Arrays.asList(JvmClassMappingKt.getKotlinClass(XIAOMI.class), "10001", "0005", subscribe),
                args(IHiidoStatisticNewCore.class, "sendEventStatistic", 0));

        // Once the card's uid equals the logged-in uid 100, onResume is expected to skip the
        // sign-info query.
        presenter.setMUid(100);
        presenter.onResume();
        assertTrue(HostRecorder.calls(IArtistCore.class, "questArtistSignInfo").isEmpty());
    }

    @Test
    public void theSignShowsAsTheParamsSayElseAsTheConfigSays() {
        assertTrue(presenter.canShowSign());
        HostRecorder.answer(IPluginPropertyCore.class, "getCustomerConfig", false);
        assertFalse(presenter.canShowSign());
        // Params that name the sign button are expected to show the sign even though the config
        // answer of false hid it.
        presenter.setParams(new PersonalInfoCardParams(PersonalInfoCardParams.OrignBtn.Sign));
        assertTrue(presenter.canShowSign());
        presenter.setParams(new PersonalInfoCardParams());
        HostRecorder.answer(IPluginPropertyCore.class, "getCustomerConfig", true);
        assertFalse(presenter.canShowSign());
    }

    @Test
    public void theWorkPageIsTheMobileLivePageOrTheAnchorInfo() {
        // When no mobile-live answer is set, the work page opens the anchor info through
        // NavigationUtilApi and sends three statistics.
        presenter.toWorkPage();
        List<Object> hiido = args(IHiidoStatisticCore.class, "sendEventStatistic", 0);
        assertEquals(Arrays.asList(100L, "51004", "0002"), hiido.subList(0, 3));
        // The map holds top channel 5, sub channel 6, anchor 7 and the value 1 under key2. The
        // expected text follows the HashMap's print order.
        assertEquals("{key1=5, key4=6, key3=7, key2=1}", hiido.get(3).toString());
        // The anchor info is opened from this activity for uid 7, with a last argument of 2.
        assertEquals(Arrays.asList(activity, 7L, 2), args(NavigationUtilApi.class, "toAnchorInfo", 0));
        assertEquals(Arrays.asList(100L, "51001", "0050"), args(LiveStatistic.class, "liveChannelBaseProperty", 0));
        assertEquals(Arrays.asList(100L, "52701", "0023"), args(IHiidoStatisticCore.class, "sendEventStatistic_Channel", 0));

        // When the logged-in user is on mobile live, the presenter routes to the user view path
        // with the anchor uid as an extra, and does not call toAnchorInfo a second time.
        HostRecorder.answer(IMobileLiveCore.class, "isLoginUserMobileLive", true);
        // The navigation count taken before the call is the index of the new postcard.
        int navigations = ARouter.getInstance().getHostNavigations().size();
        presenter.toWorkPage();
        Postcard postcard = ARouter.getInstance().getHostNavigations().get(navigations);
        assertEquals("/User/View", postcard.getUri().toString());
        assertEquals(7L, postcard.getExtras().getLong("extra_anchor_uid"));
        assertEquals(1, HostRecorder.calls(NavigationUtilApi.class, "toAnchorInfo").size());
    }

    @Test
    public void aDelayedTaskTipShowsWhenTheCardGoesAndACloseEventDismissesIt() {
        List<String> tips = new ArrayList<>();
        // Subscribes to the show-tips event to see which tip keys the presenter posts.
        Disposable subscription = RxBus.getDefault().register(ICavalierClient_onShowTaskFinishTips_EventArgs.class, true, true)
                .subscribe(event -> tips.add(event.getKey()));
        RxBus.getDefault().post(new ICavalierClient_onTaskFinishDelayTips_EventArgs("7"));
        // The tip posted before the first onDestroy is expected to show nothing.
        presenter.onDestroy();
        assertTrue(tips.isEmpty());
        RxBus.getDefault().post(new ICavalierClient_onTaskFinishDelayTips_EventArgs("8"));
        presenter.onDestroy();
        presenter.onDestroy();
        // The second tip shows only once, even though onDestroy is called twice.
        assertEquals(Arrays.asList("8"), tips);
        subscription.dispose();

        // A close event with false leaves the card added. The one with true removes it once the
        // looper runs.
        RxBus.getDefault().post(new AnchorCardDialogEvent(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(card.isAdded());
        RxBus.getDefault().post(new AnchorCardDialogEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(card.isAdded());
    }
}
