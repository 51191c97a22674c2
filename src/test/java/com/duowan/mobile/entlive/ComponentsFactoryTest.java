/*
 * Checks that the plugin's components factory, driven through a ComponentRoot and a
 * ComponentsMaker, puts the expected fragments into their slots when a container config is
 * applied. setUp builds a live FragmentActivity under Robolectric and adds one empty FrameLayout
 * per slot id to the content view, so fragments can be attached by id. Each test applies a config
 * to the content view and then inspects the support FragmentManager through in(). HostRecorder is
 * reset before each test so recorded host calls do not carry over, and the activity is destroyed
 * after each test.
 */
package com.duowan.mobile.entlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsMaker;
import com.yy.live.module.miclist.LiveMicOrderComponent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basefunction.LiveNoticeComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yy.mobile.ui.basicchanneltemplate.container.config.MeiPaiContainerConfig;
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;
import com.yy.mobile.ui.mic.MicOnlineViewPagerComponent;
import com.yy.mobile.ui.mobilelive.ReplayControlFragment;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainer;
import com.yy.mobile.ui.touch.TouchComponent;
import com.yymobile.core.HostRecorder;
import com.yy.social.ui.LoadingComponent;
import com.yymobile.core.mic.uicore.IMicAndOnlineBehavior;
import com.yymobile.core.mic.uicore.IMicBehavior;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ComponentsFactoryTest {

    /**
     * Kept so that tearDown can destroy the same activity that setUp started.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private IComponentRoot root;

    @Before
    public void setUp() {
        HostRecorder.reset();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        ViewGroup template = activity.findViewById(android.R.id.content);
        // These four ids are the only slots the configs in these tests fill; without a view
        // carrying the id, a fragment added by container id would have no view to go into.
        for (int id : new int[]{R.id.basic_live_notice_component, R.id.basic_replay_control_component,
                R.id.basic_live_touch_component, R.id.basic_live_chat_emotion_component}) {
            FrameLayout view = new FrameLayout(activity);
            view.setId(id);
            template.addView(view);
        }
        // The generated factory class name is used as it stands; ComponentRoot gets its components
        // only through this maker.
        root = new ComponentRoot(activity, new ComponentsMaker(new ComponentsFactoryIpml_pluginunionlive()));
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * Returns null when no fragment sits in the slot with this id.
     */
    private Fragment in(int id) {
        return activity.getSupportFragmentManager().findFragmentById(id);
    }

    @Test
    public void aSocialContainerMakesWhatItsWrappersPlaceAndKeepsTheMicOrderForThePopup() {
        root.applyContainer(android.R.id.content, new SocialBaseConfig());

        assertTrue(in(R.id.basic_live_touch_component) instanceof TouchComponent);
        assertTrue(in(R.id.basic_live_chat_emotion_component) instanceof ChatEmotionComponent);
        assertTrue(in(R.id.basic_live_notice_component) instanceof LiveNoticeComponent);
        // Exactly three fragments are attached, the three checked above, so any other behavior the
        // config creates is not in the FragmentManager.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
        // The mic-order behavior is registered with the root but never added, so it is kept for a
        // popup to show later; the cast fails the test if another type is registered.
        LiveMicOrderComponent micOrder = (LiveMicOrderComponent) root.getComponentBehavior(IMicBehavior.class);
        assertFalse(micOrder.isAdded());
        assertTrue(root.getComponentBehavior(IMicAndOnlineBehavior.class) instanceof MicOnlineViewPagerComponent);
        // Asking for a behavior the config does not make returns null rather than throwing.
        assertNull(root.getComponentBehavior(LoadingComponent.class));
    }

    @Test
    public void theReplayContainersConfigComesFromTheRegistryAndMeiPaiGivesNoVideoArguments() {
        root.applyContainer(android.R.id.content, new ReplayContainer());
        assertTrue(in(R.id.basic_replay_control_component) instanceof ReplayControlFragment);
        // The replay config fills only the replay control slot, so there is one fragment in total.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        // getConfigBundle is called on a new wrapper outside any container; for the MeiPai config
        // it returns an empty Bundle, that is, no video arguments.
        Bundle arguments = new AudienceVideoViewFragmentWrapper().getConfigBundle(new MeiPaiContainerConfig());
        assertTrue(arguments.isEmpty());
    }
}
