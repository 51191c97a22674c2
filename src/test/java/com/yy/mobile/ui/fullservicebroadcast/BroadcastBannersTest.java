/*
 * Drives two banner layouts through their life in a Robolectric activity and asserts their
 * visibility at each stage. Each test sets banner text and plays the total animation. It then
 * advances virtual time on the paused main looper and finally destroys the banners. The second
 * test reads each banner's private animator sets by reflection and counts their children after
 * repeated plays.
 */
package com.yy.mobile.ui.fullservicebroadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BroadcastBannersTest {

    @Test
    public void aBannerShowsItsTextThenLeavesAndIsGoneWhenDestroyed() {
        // setup() takes the activity through create, start and resume, so the banners get a real
        // context and an attached parent.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        activity.setContentView(root);
        BroadcastLinearLayout broadcast = new BroadcastLinearLayout(activity);
        AirplaneBCLinearLayout airplane = new AirplaneBCLinearLayout(activity);
        List<LinearLayout> banners = Arrays.asList(broadcast, airplane);
        banners.forEach(root::addView);
        broadcast.setTxtInfo(new SpannableString("全服广播"));
        airplane.setTxtInfo(new SpannableString("飞机票"));
        broadcast.playTotalAnim();
        airplane.playTotalAnim();
        TextView broadcastText = broadcast.findViewById(R.id.tv_boardcast_bc_info);
        TextView airplaneText = airplane.findViewById(R.id.tv_airplane_bc_info);
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE), Arrays.asList(broadcast.getVisibility(), airplane.getVisibility()));
        assertEquals("全服广播", broadcastText.getText().toString());
        assertEquals("飞机票", airplaneText.getText().toString());

        // Seven seconds of virtual time let the queued animations run to their end; both banners
        // are expected to finish INVISIBLE, not GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(Arrays.asList(View.INVISIBLE, View.INVISIBLE), Arrays.asList(broadcast.getVisibility(), airplane.getVisibility()));

        // An empty URL is expected to leave the container with no background at all.
        broadcast.setHengFuUrlBkg("");
        assertNull(broadcast.findViewById(R.id.ll_boardcast_bc).getBackground());
        broadcast.onDestroy();
        airplane.onDestroy();
        assertEquals(Arrays.asList(View.GONE, View.GONE), Arrays.asList(broadcast.getVisibility(), airplane.getVisibility()));
    }

    /**
     * Looks up the named private field on the banner's own class, so a renamed field throws
     * NoSuchFieldException; an unset field would throw NullPointerException on the cast result.
     */
    private static int animations(LinearLayout banner, String set) throws ReflectiveOperationException {
        Field field = banner.getClass().getDeclaredField(set);
        field.setAccessible(true);
        return ((AnimatorSet) field.get(banner)).getChildAnimations().size();
    }

    @Test
    public void aLaterBannerPlaysOnlyItsOwnAnimationsAndNoTextComesBackAfterDestroy() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        activity.setContentView(root);
        BroadcastLinearLayout broadcast = new BroadcastLinearLayout(activity);
        AirplaneBCLinearLayout airplane = new AirplaneBCLinearLayout(activity);
        root.addView(broadcast);
        root.addView(airplane);
        // Each banner plays twice, so a play that appended its animations again on every call
        // would show up as larger counts below.
        for (int i = 0; i < 2; i++) {
            broadcast.playTotalAnim();
            airplane.playTotalAnim();
        }
        assertEquals(Arrays.asList(3, 2, 2, 2), Arrays.asList(animations(broadcast, "mHengFuAnimatorSet"),
                animations(broadcast, "mTxtAnimatorSet"), animations(airplane, "mHengFuAnimatorSet"), animations(airplane, "mTxtAnimatorSet")));

        broadcast.onDestroy();
        // Two more seconds after destroy check that no pending callback makes the text visible
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.INVISIBLE, broadcast.findViewById(R.id.tv_boardcast_bc_info).getVisibility());
    }
}
