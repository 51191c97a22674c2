/*
 * Checks that the plugin's generated Darts factory supplies the cores that ICoreManagerBase hands
 * out. setUp resets HostRecorder and installs the factory into DartsApi. tearDown removes the PK
 * core as a client and then resets DartsApi, so later tests start without either. The test checks
 * that each core is a single instance, that the PK core reacts to a leave-channel event on RxBus,
 * and that every key in the factory's map resolves to an instance of itself.
 */
package com.yy.android.sniper.apt.darts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.live.module.pk.PkCoreImpl;
import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.liveapi.revenue.IRevenueActApi;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.ui.chatemotion.ForbidTextCore;
import com.yy.mobile.ui.ylink.ViewingRoomForbidTextBroadcastProxy;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.uicore.ITouchCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PluginDartsFactoryTest {

    /**
     * The generated proxy class name is used as it stands.
     */
    private final pluginunionlive$$$DartsFactory$$$proxy factory = new pluginunionlive$$$DartsFactory$$$proxy();

    @Before
    public void setUp() {
        HostRecorder.reset();
        DartsApi.init(factory);
    }

    @After
    public void tearDown() {
        // The PK core receives bus events, as the leave-channel check shows, so it is removed as a
        // client before DartsApi is reset.
        ICoreManagerBase.removeClient(ICoreManagerBase.getCore(IPkCore.class));
        DartsApi.reset();
    }

    @Test
    public void thePluginsCoresComeFromItsDarts() {
        IPkCore pk = ICoreManagerBase.getCore(IPkCore.class);
        assertTrue(pk instanceof PkCoreImpl);
        // A second lookup returns the same object, so each core class maps to one instance.
        assertSame(pk, ICoreManagerBase.getCore(IPkCore.class));
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(null));
        // Posting the leave-channel event with a null argument leads to exactly one clear() on
        // IRevenueActApi.
        assertEquals(1, HostRecorder.calls(IRevenueActApi.class, "clear").size());

        assertTrue(ICoreManagerBase.getCore(ForbidTextCore.class) instanceof ViewingRoomForbidTextBroadcastProxy.DefaultForbidText);
        // ITouchCore resolves to the object HostRecorder.of gives for it, not to a plugin class.
        assertSame(HostRecorder.of(ITouchCore.class), ICoreManagerBase.getCore(ITouchCore.class));

        Map<Class, Darts> cores = factory.getDartsMap();
        // The factory maps nine core classes; this count changes whenever a core is added to or
        // removed from it.
        assertEquals(9, cores.size());
        for (Class core : cores.keySet()) {
            // The class name is the failure message, so a failing run names the core that did not
            // resolve.
            assertTrue(core.getName(), core.isInstance(ICoreManagerBase.getCore(core)));
        }
    }
}
