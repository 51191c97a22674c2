/*
 * Tests toSmallVideoPage, the entry that opens the small-video page. The video and list JSON come
 * from BaseNetDataUtil's Gson, and the tests read the navigations that ARouter kept, both the
 * route and the extras. A second test shows that truncated video JSON only shows a toast and adds
 * no navigation.
 */
package com.yy.yyapi;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Bundle;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo;
import com.yymobile.core.live.basedata.BaseNetDataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MI2YYSmallVideoActionImplTest {

    private final SmallVideoInfo video = new SmallVideoInfo("http://video/1", 100L, "video 1", "http://cover/1", "1", "720p");
    /**
     * The tests read this list after each call and compare its size, so they rely on it growing as
     * navigations happen.
     */
    private final List<Postcard> navigations = ARouter.getInstance().getHostNavigations();

    @Test
    public void theMiEntryOpensTheSmallVideoPage() {
        // A JSON array holding the one video; it is expected back unchanged as the list extra.
        String list = "[" + BaseNetDataUtil.getMGson().toJson(video) + "]";
        MI2YYSmallVideoActionImpl.INSTANCE.toSmallVideoPage(RuntimeEnvironment.getApplication(),
                BaseNetDataUtil.getMGson().toJson(video), list);
        Postcard postcard = navigations.get(navigations.size() - 1);
        assertEquals(Uri.parse("/TinyVideo/Container"), postcard.getUri());
        Bundle extras = postcard.getExtras();
        // The Parcelable extra is parsed from the video JSON and compared with SmallVideoInfo's
        // equals.
        assertEquals(video, extras.getParcelable("SmallVideoInfo"));
        assertEquals(list, extras.getString("SmallVideoInfoList"));
    }

    @Test
    public void malformedVideoJsonToastsAndGoesNowhere() {
        int before = navigations.size();
        // The video JSON is cut off after its first key, and the list is null.
        MI2YYSmallVideoActionImpl.INSTANCE.toSmallVideoPage(RuntimeEnvironment.getApplication(), "{\"url\":", null);
        assertEquals("小视频信息有误", ShadowToast.getTextOfLatestToast());
        // An unchanged size means no navigation was added.
        assertEquals(before, navigations.size());
    }
}
