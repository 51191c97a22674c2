/*
 * Tests the mobile-data warning that NetworkWarningManager shows when a room is joined, run under
 * Robolectric. setUp resets HostRecorder and the shared NetworkWarningDialogState flag, builds a
 * LiveTemplateActivity and fakes a connected mobile network. Each test may switch the network or
 * the flavor, then calls onJoinSuc through join. It then reads the showOkCancelDialog calls that
 * HostRecorder kept, each as an argument array, and presses OK through the listener in slot 7.
 * tearDown destroys the activity and resets the static flavor and flag, so that no test leaks into
 * the next.
 */
package com.yy.mobile.ui.ylink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.VIVO;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.AudienceVideoEnableManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audio.AudioManager;
import com.yy.mobile.ui.dialog.IUnionDialogCore;
import com.yy.mobile.ui.meidabasicvideoview.compat.video.AudienceVideoViewController;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;
import com.yymobile.core.HostRecorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class NetworkWarningManagerTest {

    private ActivityController<LiveTemplateActivity> room;
    private LiveTemplateActivity activity;
    /**
     * Counts runs of the leave callback given to onJoinSuc; it stays 0 while the user chooses to
     * keep watching.
     */
    private int leaves;

    @Before
    public void setUp() {
        HostRecorder.reset();
        // The flag lives on a singleton and is read by every manager, so a "continue" left over
        // from an earlier test would stop the dialog from showing.
        NetworkWarningDialogState.INSTANCE.setContinueClicked(false);
        room = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        activity = room.get();
        // Mobile data is the default, so a join asks the user unless a test sets Wi-Fi first.
        network(ConnectivityManager.TYPE_MOBILE);
    }

    @After
    public void tearDown() {
        room.destroy();
        // The flavor is static; the VIVO test sets it, and it is cleared here so other tests don't
        // inherit it.
        Spdt.setCurrentFlavor(null);
        NetworkWarningDialogState.INSTANCE.setContinueClicked(false);
    }

    private void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments in order: detailed state, network type, subtype 0, available, state. Only the
        // type changes between calls.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void join(NetworkWarningManager manager) {
        // The leave action is a Kotlin function type, so the Java lambda must return
        // Unit.INSTANCE.
        manager.onJoinSuc(activity, () -> {
            leaves++;
            return Unit.INSTANCE;
        });
    }

    private List<Object[]> asked() {
        // Slot 0 of each array is the fragment manager, slots 1 to 6 are the texts and two flags,
        // and slot 7 is the OkCancelDialogListener.
        return HostRecorder.calls(IUnionDialogCore.class, "showOkCancelDialog");
    }

    @Test
    public void onWifiNoOneIsAskedAndWatchingOnMobileDataIsRemembered() {
        network(ConnectivityManager.TYPE_WIFI);
        NetworkWarningManager manager = new NetworkWarningManager();
        join(manager);
        assertTrue(asked().isEmpty());

        network(ConnectivityManager.TYPE_MOBILE);
        join(manager);
        // Index 0 is the mobile-data join, because the Wi-Fi join recorded nothing.
        Object[] dialog = asked().get(0);
        assertSame(activity.getSupportFragmentManager(), dialog[0]);
        assertEquals(Arrays.asList("注意", "处于流量网络，是否继续观看?", "继续观看", "退出观看", true, true),
                Arrays.asList(dialog).subList(1, 7));
        // Without the VIVO flavor, asking the user does not close the audio.
        assertTrue(HostRecorder.calls(AudioManager.class, "closeAudio").isEmpty());
        ((OkCancelDialogListener) dialog[7]).onOk();
        // OK sets the shared flag and does not run the leave callback.
        assertTrue(NetworkWarningDialogState.INSTANCE.isContinueClicked());
        assertEquals(0, leaves);

        // A new manager reads the same flag, so it does not ask again and the count stays at 1.
        join(new NetworkWarningManager());
        assertEquals(1, asked().size());
    }

    @Test
    public void onVivoTheAudioAndVideoPauseUntilTheUserWatches() {
        // Makes isVideoEnable answer true, so the video counts as on and there is something to
        // pause.
        HostRecorder.answer(AudienceVideoEnableManager.class, "isVideoEnable", true);
        Spdt.setCurrentFlavor(new VIVO());
        FrameLayout parent = new FrameLayout(activity);
        NetworkWarningManager manager = new NetworkWarningManager(new AudienceVideoViewController(parent, Collections.emptyList()));
        // The controller's video view is the parent's first child, which lets the test check its
        // visibility.
        View video = parent.getChildAt(0);

        join(manager);
        // With the VIVO flavor, the join closes the audio and hides the video before the user
        // answers.
        assertEquals(1, HostRecorder.calls(AudioManager.class, "closeAudio").size());
        assertEquals(View.GONE, video.getVisibility());

        ((OkCancelDialogListener) asked().get(0)[7]).onOk();
        // OK reopens the audio and shows the video again.
        assertEquals(1, HostRecorder.calls(AudioManager.class, "openAudio").size());
        assertEquals(View.VISIBLE, video.getVisibility());
    }
}
