/*
 * Drives the replay program-info presenter, with this test class acting as its view. The presenter
 * sends its updates back through onUpdateOnlineCount and onLoadAuthV, and the test collects them
 * in shown and authV. Events are posted on the default RxBus. Each test creates the presenter,
 * posts events, and checks the texts it pushed and the core calls that HostRecorder captured.
 * setUp adds the host Component to a FragmentActivity, so getRootView returns a real view.
 */
package com.yy.mobile.ui.mobilelive.replay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.main.events.IArtistClient_onUserFansNumRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthVClient_onGetAuthVList_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_notifyReplayViewCount_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.programinfo.mvp.IProgramInfoView;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.artist.IArtistCore;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReplayProgramInfoPresenterTest implements IProgramInfoView<Component> {

    /**
     * Every count or fans text the presenter pushes, kept in the order it arrives.
     */
    private final List<String> shown = new ArrayList<>();
    private final Component host = new Component();
    /**
     * The last drawable id the presenter passed to onLoadAuthV.
     */
    private int authV;

    @Before
    public void setUp() {
        HostRecorder.reset();
        // SHOWN is static, so it is cleared before each test, just as HostRecorder is reset.
        PersonalInfoCardBuilder.SHOWN.clear();
        // commitNow attaches the fragment at once, so host.getView() is ready before a test
        // starts.
        Robolectric.setupActivity(FragmentActivity.class).getSupportFragmentManager().beginTransaction().add(host, "info").commitNow();
    }

    public Component getIViewHost() {
        return host;
    }

    public View getRootView() {
        return host.getView();
    }

    /**
     * The uid 1001 is the same one used as the auth key and as the uid in the profile and fans
     * events below.
     */
    public long getCurrentUid() {
        return 1001;
    }

    public void onUpdateOnlineCount(String count) {
        shown.add(count);
    }

    public void onLoadAuthV(int resId) {
        authV = resId;
    }

    /**
     * Puts a single auth level in the map, under uid 1001.
     */
    private static HashMap<Long, Uint32> authV(long value) {
        HashMap<Long, Uint32> values = new HashMap<>();
        values.put(1001L, new Uint32(value));
        return values;
    }

    @Test
    public void anAuthVOfTwoShowsTheTenIconAndADestroyedBarShowsNoMore() {
        ReplayProgramInfoPresenter presenter = new ReplayProgramInfoPresenter(this);
        presenter.onCreate();
        // An auth level of 2 is expected to load the level-10 auth drawable.
        RxBus.getDefault().post(new IAuthVClient_onGetAuthVList_EventArgs(0, authV(2), null));
        assertEquals(R.drawable.common_portrait_auth_v_10, authV);
        presenter.onDestroy();
        RxBus.getDefault().post(new IMobileLiveReplayClient_notifyReplayViewCount_EventArgs(5));
        // Only the two count texts pushed before the final post appear. The count of 5, posted
        // after onDestroy, is expected to push nothing.
        assertEquals(Arrays.asList("...人观看", "0人观看"), shown);
    }

    @Test
    public void fromTheLeavePageItShowsTheFansOfAnAnchorOrAUser() {
        ReplayProgramInfoPresenter presenter = new ReplayProgramInfoPresenter(this);
        // The leave-page flag is set before onCreate. The texts expected below are fans counts,
        // starting from zero, rather than viewer counts.
        presenter.setIsFromLeaveReplay(true);
        presenter.onCreate();
        EntUserInfo anchor = new EntUserInfo();
        anchor.uid = 1001;
        anchor.userType = 1;
        // A profile with userType 1 is expected to ask IProfileCore for the fans count. The same
        // profile with userType 0, posted below, asks IArtistCore instead.
        RxBus.getDefault().post(new IProfileClient_onRequestProfile_EventArgs(anchor));
        assertArrayEquals(new Object[]{1001L}, HostRecorder.calls(IProfileCore.class, "queryFansNum").get(0));
        RxBus.getDefault().post(new IProfileClient_onQueryFansNum_EventArgs(0, 1001, 88));
        anchor.userType = 0;
        RxBus.getDefault().post(new IProfileClient_onRequestProfile_EventArgs(anchor));
        assertArrayEquals(new Object[]{1001L}, HostRecorder.calls(IArtistCore.class, "queryUserFansNum").get(0));
        RxBus.getDefault().post(new IArtistClient_onUserFansNumRsp_EventArgs(0, 1001, 9));
        // This reply carries a nonzero result code and is expected to be ignored, so the list ends
        // with 9, not 5.
        RxBus.getDefault().post(new IArtistClient_onUserFansNumRsp_EventArgs(1, 1001, 5));
        assertEquals(Arrays.asList("粉丝:0", "粉丝:88", "粉丝:9"), shown);

        // The anchor click is expected to send event "0001" under the same "50402" key that the
        // leave adapter's click uses.
        presenter.clickAnchorInfo(1001);
        assertArrayEquals(new Object[]{0L, "50402", "0001"}, HostRecorder.calls(IHiidoStatisticCore.class, "sendEventStatistic").get(0));
        presenter.onDestroy();
    }
}
