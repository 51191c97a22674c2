/*
 * Covers the gift panel widgets under Robolectric: the paid-gift pager adapter, the bag adapter
 * for free items, BagLayout's divider drawing and a generated event binder. HostRecorder holds
 * canned answers for core interfaces and records calls made to them. That state is static, so
 * setUp resets it before each test. Bag selections and clicks are observed by subscribing to
 * PluginBus, and the binder test posts on both RxBus and PluginBus.
 */
package com.yy.mobile.ui.gift;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.*;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.*;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.packages.PackageAdapter;
import com.yy.mobile.ui.gift.widget.BagLayout;
import com.yy.mobile.ui.gift.widget.ScrollLayout;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.gift.*;
import com.yymobile.core.gift.GiftConfigParser.*;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.*;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class GiftGridTest {

    private FragmentActivity activity;

    /**
     * The price is always 10, which the first test expects to be shown as "0.1Y币", i.e. 10 divided
     * by 100.
     */
    public static PaidGiftConfigItem paid(int type, String name) {
        PaidGiftConfigItem item = new PaidGiftConfigItem();
        item.type = type;
        item.name = name;
        item.price = 10;
        return item;
    }

    /**
     * Free items carry a count of 3 and a countDown of 30; the countdown assertions in the bag
     * test depend on these values together with the answered maximum of 60.
     */
    private static FreeGiftConfigItem free(int type, boolean available, String freezeMsg) {
        FreeGiftConfigItem item = new FreeGiftConfigItem();
        item.type = type;
        item.num = 3;
        item.isAvaliable = available;
        item.freezeMsg = freezeMsg;
        item.countDown = 30;
        return item;
    }

    @Before
    public void setUp() {
        // Clears answers and recorded calls left by an earlier test, then makes getGiftContainer
        // return the recorder's GiftContainer, so answers registered later on GiftContainer.class
        // reach the adapters.
        HostRecorder.reset();
        HostRecorder.answer(IGiftCore.class, "getGiftContainer", HostRecorder.of(GiftContainer.class));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Throws ClassCastException if the id does not belong to a TextView in the cell.
     */
    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void theGridSelectsTheFirstGiftFillsItsPageAndMovesTheSelectionOnAClick() {
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        GiftItemPagerAdapter adapter = new GiftItemPagerAdapter(activity, false, pager);
        adapter.setHandler(new Handler(Looper.getMainLooper()));
        List<GiftConfigItemBase> selected = new ArrayList<>();
        adapter.setOnGiftSelectListener(selected::add);
        adapter.setItemList(Arrays.asList(paid(20, "荧光棒"), paid(21, "玫瑰")));
        // The first gift is selected and reported as soon as the list is set, before the adapter
        // is attached to any pager.
        assertEquals(Integer.valueOf(20), selected.get(0).type);

        pager.setAdapter(adapter);
        // Running pending messages lets the pager instantiate page 0.
        shadowOf(Looper.getMainLooper()).idle();
        adapter.onPageSelected(0);
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        // Cells are filled by a delayed post on the handler set above, so the page is still empty
        // until the looper advances one millisecond.
        assertEquals(0, page.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("荧光棒", text(page.getChildAt(0), R.id.tv_gift_name));
        assertEquals("0.1Y币", text(page.getChildAt(0), R.id.tv_gift_price));
        // With an exact 400 by 200 size, the second cell is expected at left 100 and 100 pixels
        // square, so cells sit in equal columns of 100.
        page.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 400, 200);
        View second = page.getChildAt(1);
        assertEquals(Arrays.asList(100, 100, 100), Arrays.asList(second.getLeft(), second.getWidth(), second.getHeight()));

        // One click moves the selection, notifies the listener, marks the cell's holder selected
        // and sends one statistic event whose arguments are checked.
        second.performClick();
        assertEquals(Integer.valueOf(21), selected.get(1).type);
        assertTrue(((GiftItemPagerAdapter.GridItemViewHolder) second.getTag()).isSelected);
        assertEquals(Arrays.<Object>asList("50020", "0013"), Arrays.asList(HostRecorder.calls(IHiidoStatisticCore.class, "sendEventStatistic").get(0)));
    }

    @Test
    public void theLastSentGiftThenTheFirstSendGiftWinAndTheFirstSendGiftLeadsTheFreeList() {
        GiftItemPagerAdapter adapter = new GiftItemPagerAdapter(activity, true, null);
        // A remembered last-sent type that is in the list wins over the first gift.
        adapter.setLastSendGiftType(21, 21);
        adapter.setItemList(Arrays.asList(paid(20, "a"), paid(21, "b")));
        assertEquals(Integer.valueOf(21), adapter.getSelectedItem().type);

        FreeGiftConfigItem firstSend = free(30, true, null);
        // With no last-sent gift, the answered first-send gift is selected although it is not in
        // the paid list, and it is put ahead of the free items.
        HostRecorder.answer(GiftContainer.class, "getFirstSendGift", firstSend);
        adapter.setLastSendGiftType(0, 0);
        adapter.setItemList(Arrays.asList(paid(20, "a")));
        assertSame(firstSend, adapter.getSelectedItem());
        adapter.setFreePropsItemList(new ArrayList<>(Arrays.asList(free(31, true, null))), false);
        assertSame(firstSend, adapter.getFreeItemList().get(0));
        // After five paid gifts and closing the red packet, the adapter is expected to report a
        // single page.
        adapter.setItemList(Collections.nCopies(5, paid(22, "c")));
        adapter.onCloseRedPacket(false);
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void theBagSelectsTheRememberedGiftTellsWhyOneIsFrozenAndCountsDown() {
        List<Object> posted = new ArrayList<>();
        // Every object posted on PluginBus is captured in order: the select event for the first
        // available item, then the click and select events for the frozen item.
        Disposable subscription = PluginBus.INSTANCE.get().register(Object.class).subscribe(posted::add);
        HostRecorder.answer(GiftContainer.class, "getFreeGiftMaxCountDown", 60);
        ScrollLayout container = new ScrollLayout(activity);
        PackageAdapter bag = new PackageAdapter(activity, false);
        bag.setContainer(container);
        bag.setFreePropsItemList(new ArrayList<>(Arrays.asList(free(340001, true, null), free(340002, false, "明天可用"))));
        assertEquals(Integer.valueOf(340001), ((IPackageClient_onPackageGiftSelect_EventArgs) posted.get(0)).getItem().type);

        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(Integer.valueOf(340002), ((IPackageClient_onPackageGiftClick_EventArgs) posted.get(1)).getItem().type);
        assertEquals(Integer.valueOf(340002), ((IPackageClient_onPackageGiftSelect_EventArgs) posted.get(2)).getItem().type);
        // Clicking an unavailable item shows its freezeMsg as a toast.
        assertEquals("明天可用", ShadowToast.getTextOfLatestToast());
        // Disposing first keeps later posts out of the captured list.
        subscription.dispose();
        // Reloading the list keeps the remembered type 340002 selected even though it is still
        // unavailable.
        bag.setFreePropsItemList(new ArrayList<>(Arrays.asList(free(340001, true, null), free(340002, false, null))));
        assertEquals(Integer.valueOf(340002), bag.getSelectedItem().type);

        View cell = ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        // With the maximum at 60, elapsed 50 shows "20s" with the overlay visible, and elapsed 20
        // shows "0s" with it hidden; after the reset no maximum is answered, and 50 gives "0s".
        bag.updateFreePropsItemStatus(50);
        assertEquals("20s", text(cell, R.id.tv_time_left));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.rl_free_gift_unavailable).getVisibility());
        bag.updateFreePropsItemStatus(20);
        assertEquals("0s", text(cell, R.id.tv_time_left));
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.rl_free_gift_unavailable).getVisibility());
        HostRecorder.reset();
        bag.updateFreePropsItemStatus(50);
        assertEquals("0s", text(cell, R.id.tv_time_left));
    }

    @Test
    public void theBagLayoutsDividersFillItsGapsOverItsOwnHeight() {
        List<String> lines = new ArrayList<>();
        // Records each line's end points and the paint's stroke width instead of drawing.
        Canvas canvas = new Canvas() {
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                lines.add(x0 + "," + y0 + "," + x1 + "," + y1 + "/" + paint.getStrokeWidth());
            }
        };
        BagLayout bag = new BagLayout(activity);
        bag.setColumns(2);
        // Round one uses the default divider and round two uses setDivider(2). Both must leave a
        // layout request pending. The expected lines sit at half the height (52 of 104) and half
        // the width (102 of 204), in local coordinates despite the top of 50, with widths 4.0 then
        // 2.0.
        for (int round = 0; round < 2; round++) {
            assertTrue(bag.isLayoutRequested());
            bag.measure(View.MeasureSpec.makeMeasureSpec(204, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(104, View.MeasureSpec.EXACTLY));
            bag.layout(0, 50, 204, 154);
            bag.draw(canvas);
            bag.setDivider(2);
        }
        assertEquals(Arrays.asList("0.0,52.0,204.0,52.0/4.0", "102.0,0.0,102.0,104.0/4.0",
                "0.0,52.0,204.0,52.0/2.0", "102.0,0.0,102.0,104.0/2.0"), lines);
    }

    @Test
    public void theBigGiftEventsReachTheirHandlersUntilUnbound() {
        List<Object> handled = new ArrayList<>();
        // The generated binder subscribes the controller's handlers: three events arrive on RxBus
        // and three on PluginBus.
        BigGiftEffectController$$EventBinder binder = new BigGiftEffectController$$EventBinder();
        binder.bindEvent(new BigGiftEffectController() {
            public void onChatInputSwitch(IChatEmotionClient_onChatInputSwitch_EventArgs e) { handled.add(e); }
            public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs e) { handled.add(e); }
            public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs e) { handled.add(e); }
            public void onPaidGiftSendBroadcast(IGiftClient_onPaidGiftSendBroadcast_EventArgs e) { handled.add(e); }
            public void onLevelGiftBroadCast(LevelGift_EventArgs e) { handled.add(e); }
            public void onExecute(IQueueClient_onExecute_EventArgs e) { handled.add(e); }
        });
        List<Object> events = Arrays.asList(new IChatEmotionClient_onChatInputSwitch_EventArgs(true),
                new IChannelLinkClient_onJoinChannelSuccess_EventArgs(), new IChannelLinkClient_leaveCurrentChannel_EventArgs(null));
        List<Object> pluginEvents = Arrays.asList(new IGiftClient_onPaidGiftSendBroadcast_EventArgs(),
                new LevelGift_EventArgs(), new IQueueClient_onExecute_EventArgs());
        // Round one delivers all six events; idle runs deliveries queued on the main looper before
        // unbinding, and round two's posts must reach no handler, leaving six.
        for (int round = 0; round < 2; round++) {
            events.forEach(RxBus.getDefault()::post);
            pluginEvents.forEach(PluginBus.INSTANCE.get()::post);
            shadowOf(Looper.getMainLooper()).idle();
            binder.unBindEvent();
        }
        assertEquals(6, handled.size());
        assertTrue(handled.containsAll(events) && handled.containsAll(pluginEvents));
    }
}
