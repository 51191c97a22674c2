/*
 * Tests that the emotion pager splits a list of emotions into grid pages and turns cell clicks
 * into either emotion picks or host delete calls. Each test loads emotions through setChatEmotion
 * and builds one page with instantiateItem. It then clicks cells, checking the (emotion, index)
 * pairs that the listener puts in clicks and the deleteInputMsg calls that HostRecorder keeps.
 */
package com.yy.live.module.nobleemotion;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.widget.CustomGridLayout;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.noble.emotion.ChatEmotion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatEmotionViewPagerAdapterTest {

    /**
     * Each listener call is stored as a two-element list [emotion, index], so an assertion can
     * compare the whole call sequence at once.
     */
    private final List<Object> clicks = new ArrayList<>();
    private FrameLayout container;
    private ChatEmotionViewPagerAdapter adapter;

    @Before
    public void setUp() {
        // Clears host calls recorded by an earlier test, so the deleteInputMsg counts start at
        // zero.
        HostRecorder.reset();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        adapter = new ChatEmotionViewPagerAdapter(activity, (emotion, index) -> clicks.add(asList(emotion, index)));
    }

    /**
     * Builds count emotions with only urlPngMob set, each with its own URL.
     */
    private static List<ChatEmotion> emotions(int count) {
        List<ChatEmotion> emotions = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ChatEmotion emotion = new ChatEmotion();
            emotion.urlPngMob = "https://example.com/" + i + ".png";
            emotions.add(emotion);
        }
        return emotions;
    }

    private CustomGridLayout page(int position) {
        // The cast holds because the tests rely on every page view being a CustomGridLayout.
        return (CustomGridLayout) adapter.instantiateItem(container, position);
    }

    @Test
    public void eachPageShowsItsOwnFifteenEmotions() {
        List<ChatEmotion> emotions = emotions(20);
        adapter.setChatEmotion(emotions);
        // Twenty emotions make two pages.
        assertEquals(2, adapter.getCount());
        CustomGridLayout second = page(1);
        assertEquals(15, second.getChildCount());
        second.getChildAt(0).performClick();
        // emotions.get(15) is the first emotion on page two, and the listener gets index 0, its
        // position within the page rather than in the whole list.
        assertEquals(asList(asList(emotions.get(15), 0)), clicks);

        // Page two holds emotions 15 to 19 in cells 0 to 4, so cell 5 is the first cell with no
        // emotion.
        View empty = second.getChildAt(5);
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.iv_emotion).getVisibility());
        empty.performClick();
        // Clicking the empty cell adds no listener call, so the count stays at the single call
        // from cell 0.
        assertEquals(1, clicks.size());
        // The image in the page's last cell, index 14, calls deleteInputMsg on the host instead of
        // the listener.
        second.getChildAt(14).findViewById(R.id.iv_emotion).performClick();
        assertEquals(1, HostRecorder.calls(IChatEmotionCore.class, "deleteInputMsg").size());
    }

    @Test
    public void theLastCellOfAShortFirstPageDeletesFromTheInput() {
        adapter.setChatEmotion(emotions(5));
        assertEquals(1, adapter.getCount());
        CustomGridLayout first = page(0);
        // Five emotions fit on one page, yet cell 14's image still acts as delete.
        first.getChildAt(14).findViewById(R.id.iv_emotion).performClick();
        assertEquals(1, HostRecorder.calls(IChatEmotionCore.class, "deleteInputMsg").size());
        // A click on the cell itself, rather than on its image, reaches neither the listener nor
        // delete.
        first.getChildAt(14).performClick();
        assertTrue(clicks.isEmpty());
    }
}
