/*
 * Robolectric test of UserInfoViewFactory, which picks a user info view class by the current Spdt
 * flavour and, given a listener, wires it to the R.id.iv_user_head click. setUp and tearDown both
 * clear the flavour, so a flavour set in the test cannot leak into other tests.
 */
package com.yy.mobile.ui.anchorInfoCard;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.ANCHOROPPO;
import com.unionyy.mobile.spdt.annotation.VIVO;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.anchorInfoCard.userview.IUserInfoView;
import com.yy.mobile.ui.anchorInfoCard.userview.UserInfoView;
import com.yy.mobile.ui.anchorInfoCard.userview.VivoUserInfoView;
import com.yy.mobile.ui.anchorInfoCard.userview.YYAnchorUserInfoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserInfoViewFactoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Spdt.setCurrentFlavor(null);
    }

    @After
    public void tearDown() {
        Spdt.setCurrentFlavor(null);
    }

    /**
     * The cast to View means every factory result is expected to be a View that contains
     * iv_user_head.
     */
    private static View head(IUserInfoView view) {
        return ((View) view).findViewById(R.id.iv_user_head);
    }

    @Test
    public void theFlavourPicksTheUserInfoViewWhoseHeadClickReachesTheListener() {
        List<View> clicked = new ArrayList<>();
        IUserInfoView view = UserInfoViewFactory.INSTANCE.build(context, clicked::add);
        assertEquals(UserInfoView.class, view.getClass());
        head(view).performClick();
        assertEquals(Arrays.asList(head(view)), clicked);
        // The one-argument build installs no listener, so clicking its head leaves the list at one
        // entry.
        head(UserInfoViewFactory.INSTANCE.build(context)).performClick();
        assertEquals(1, clicked.size());

        Spdt.setCurrentFlavor(new VIVO());
        // Spdt.of resolves the flavour-specific factory: VIVO yields VivoUserInfoView, and
        // ANCHOROPPO yields YYAnchorUserInfoView, whose head also reports clicks to the listener.
        assertEquals(VivoUserInfoView.class, Spdt.of(UserInfoViewFactory.class).build(context).getClass());
        Spdt.setCurrentFlavor(new ANCHOROPPO());
        IUserInfoView anchorView = Spdt.of(UserInfoViewFactory.class).build(context, clicked::add);
        assertEquals(YYAnchorUserInfoView.class, anchorView.getClass());
        head(anchorView).performClick();
        assertEquals(2, clicked.size());
    }
}
