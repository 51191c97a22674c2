/*
 * Tests NobleSeatComponent hosted in a plain FragmentActivity. start sets the arguments, adds the
 * component under android.R.id.content with commitNow, and reads its private nobleSeatController
 * by reflection. The tests check that the controller's resumed state follows the activity's
 * lifecycle, and that the showNobleInAnchorCard argument reaches the controller.
 */
package com.yy.social.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.yy.mobile.ui.nobleSeat.NobleSeatController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class NobleSeatComponentTest {

    private NobleSeatController controllerOf(NobleSeatComponent component) throws ReflectiveOperationException {
        // The field is private and is found by name, so renaming it makes these tests throw
        // NoSuchFieldException.
        Field field = NobleSeatComponent.class.getDeclaredField("nobleSeatController");
        field.setAccessible(true);
        return (NobleSeatController) field.get(component);
    }

    private NobleSeatController start(Bundle args, ActivityController<FragmentActivity> activity)
            throws ReflectiveOperationException {
        NobleSeatComponent component = NobleSeatComponent.newInstance();
        component.setArguments(args);
        // commitNow runs the transaction before it returns, so the component is already attached
        // to the resumed activity when the controller is read.
        activity.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, component).commitNow();
        return controllerOf(component);
    }

    @Test
    public void theControllerFollowsTheComponent() throws ReflectiveOperationException {
        ActivityController<FragmentActivity> activity = Robolectric.buildActivity(FragmentActivity.class).setup();
        NobleSeatController controller = start(new Bundle(), activity);
        // With an empty Bundle the flag defaults to true.
        assertTrue(controller.showNobleInAnchorCard);
        assertTrue(controller.isResumed());

        // Walking the activity through pause, stop and destroy takes the fragment along, and the
        // controller then reports that it is not resumed.
        activity.pause().stop().destroy();
        assertFalse(controller.isResumed());
    }

    @Test
    public void theArgumentHidesTheNobleInTheAnchorCard() throws ReflectiveOperationException {
        Bundle args = new Bundle();
        args.putBoolean("showNobleInAnchorCard", false);
        assertFalse(start(args, Robolectric.buildActivity(FragmentActivity.class).setup()).showNobleInAnchorCard);
    }
}
