/*
 * Tests the two queue repo services. The default service builds a ring from a starting video and a
 * list, then appends one page fetched over HTTP. The personal service loads the anchor's videos
 * page by page through IEntCore.sendAsSingle. Each repo exposes a SlideList and a QueueRepoState,
 * which reads Loading while a fetch is still pending. The static helpers video, items,
 * httpRequests, reply and fail are also used by the presenter test. reply and fail take the
 * listeners from the first recorded request and call them directly.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo;
import com.yy.sv.videoinfo.bean.proto.nano.ShortVideoAndShenqu.GetShortVideoAndShenquReq;
import com.yy.sv.videoinfo.bean.proto.nano.ShortVideoAndShenqu.GetShortVideoAndShenquResp;
import com.yy.sv.videoinfo.bean.proto.nano.ShortVideoAndShenqu.VideoInfo;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.ent.IEntCore;
import com.yymobile.core.live.basedata.BaseNetDataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

@RunWith(RobolectricTestRunner.class)
public class SmallVideoQueueRepoServiceTest {

    @Before
    public void setUp() {
        HostRecorder.reset();
    }

    /**
     * All videos share uid 100. Two videos built from the same index are expected to compare equal
     * in the assertions.
     */
    static SmallVideoInfo video(int i) {
        return new SmallVideoInfo("http://video/" + i, 100L, "video " + i, "http://cover/" + i, String.valueOf(i), "720p");
    }

    /** The videos from the current one on, once round the ring. */
    static List<SmallVideoInfo> items(SlideList<SmallVideoInfo> list) {
        List<SmallVideoInfo> items = new ArrayList<>();
        for (int i = 0; i < list.getSize(); i++) {
            // The first item is read in place, and each later one by a step forward, so a ring of
            // size n takes n - 1 steps.
            items.add(i == 0 ? list.current() : list.moveToNext());
        }
        // One more step completes n steps, so the cursor ends where it began. For size 3 at index
        // 0 the cursor goes 0, 1, 2, 0.
        list.moveToNext();
        return items;
    }

    static List<Object[]> httpRequests() {
        return HostRecorder.calls(RequestManager.class, "submitStringQueryRequest");
    }

    @SuppressWarnings("unchecked")
    static void reply(SmallVideoInfo... videos) {
        // Only the first recorded request is answered. Argument 0 is the address, 1 is the success
        // listener and 2 is the error listener.
        Object[] request = httpRequests().get(0);
        ((ResponseListener<String>) request[1]).onResponse(
                "{\"data\":" + BaseNetDataUtil.getMGson().toJson(Arrays.asList(videos)) + "}");
    }

    static void fail() {
        ((ResponseErrorListener) httpRequests().get(0)[2]).onErrorResponse(new RequestError());
    }

    // Default queue

    private SmallVideoQueueRepo defaultRepo(SmallVideoInfo info, List<SmallVideoInfo> list) {
        // init must be called with the application before newRepo, as both helpers do.
        DefaultSmallVideoQueueRepoService service = new DefaultSmallVideoQueueRepoService();
        service.init(RuntimeEnvironment.getApplication());
        return service.newRepo(info, list);
    }

    @Test
    public void theDefaultQueueStartsFromTheVideoAndAppendsTheServersPage() {
        // Video 0 is not in the list, so it goes first and the list follows it.
        SmallVideoQueueRepo repo = defaultRepo(video(0), Arrays.asList(video(1), video(2)));
        assertEquals(Arrays.asList(video(0), video(1), video(2)), items(repo.getList()));
        // The state is Loading because the server's page is still pending at the end of the ring.
        assertEquals(QueueRepoState.Loading, repo.currentState());
        assertEquals(1, httpRequests().size());
        assertEquals("http://wtest.example/nav/singdance/shake", httpRequests().get(0)[0]);

        // The reply's two videos are appended after the tail of the list.
        reply(video(3), video(4));
        assertEquals(QueueRepoState.Ready, repo.currentState());
        assertEquals(Arrays.asList(video(0), video(1), video(2), video(3), video(4)), items(repo.getList()));
    }

    @Test
    public void aFailedRequestLeavesTheVideosReady() {
        SmallVideoQueueRepo repo = defaultRepo(video(0), Arrays.asList(video(1), video(2)));
        // A failed request ends loading but keeps the three videos.
        fail();
        assertEquals(QueueRepoState.Ready, repo.currentState());
        assertEquals(3, repo.getList().getSize());
    }

    @Test
    public void aVideoWithOthersOnBothSidesIsReadyWhileLoading() {
        // Video 1 sits at index 1 with neighbours on both sides, so it is Ready at once. After
        // moving to the last video, the next step needs the server, so the state reads Loading.
        SmallVideoQueueRepo repo = defaultRepo(video(1), Arrays.asList(video(0), video(1), video(2)));
        assertEquals(1, repo.getList().getCurIdx());
        assertEquals(QueueRepoState.Ready, repo.currentState());
        repo.getList().moveToNext();
        assertEquals(QueueRepoState.Loading, repo.currentState());
    }

    @Test
    public void aLongListKeepsFiftyAroundTheVideoAndAsksNothing() {
        List<SmallVideoInfo> sixty = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            sixty.add(video(i));
        }
        // Sixty videos with video 30 at index 30 are cut down to the 50 from index 5 to index 54.
        // That puts video 30 at index 25, and a ring read from it has video 54 at position 24 and
        // then wraps to video 5 at position 25.
        SmallVideoQueueRepo repo = defaultRepo(video(30), sixty);
        assertEquals(25, repo.getList().getCurIdx());
        List<SmallVideoInfo> ring = items(repo.getList());
        assertEquals(50, ring.size());
        assertEquals(video(54), ring.get(24));
        assertEquals(video(5), ring.get(25));
        assertEquals(QueueRepoState.Ready, repo.currentState());

        // Near the head, the window starts at index 0 and runs to 49. Video 3 stays at index 3,
        // and video 49 is 46 steps on from it.
        SmallVideoQueueRepo head = defaultRepo(video(3), sixty);
        assertEquals(3, head.getList().getCurIdx());
        assertEquals(video(49), items(head.getList()).get(46));
        // Neither long list sends a request.
        assertTrue(httpRequests().isEmpty());
    }

    @Test
    public void aReplyAfterDestroyAddsNothing() {
        SmallVideoQueueRepo repo = defaultRepo(video(0), Arrays.asList(video(1), video(2)));
        // Destroying the repo before the reply drops the reply, so the size stays 3 and the state
        // stays Loading.
        repo.destroy();
        reply(video(3));
        assertEquals(3, repo.getList().getSize());
        assertEquals(QueueRepoState.Loading, repo.currentState());
    }

    // Personal queue

    private static VideoInfo proto(SmallVideoInfo info) {
        VideoInfo video = new VideoInfo();
        video.resUrl = info.getUrl();
        video.uid = info.getUid();
        video.title = info.getTitle();
        video.snapshotUrl = info.getCoverUrl();
        video.resid = Long.parseLong(info.getVid());
        video.dpi = info.getVideoDpi();
        return video;
    }

    /**
     * Sets the Single that the next sendAsSingle call returns. Here result 0 is a good reply, and
     * isEnd marks the last page.
     */
    private static void answer(int result, boolean isEnd, SmallVideoInfo... videos) {
        GetShortVideoAndShenquResp resp = new GetShortVideoAndShenquResp();
        resp.result = result;
        resp.isEnd = isEnd;
        resp.videoInfos = new VideoInfo[videos.length];
        for (int i = 0; i < videos.length; i++) {
            resp.videoInfos[i] = proto(videos[i]);
        }
        HostRecorder.answer(IEntCore.class, "sendAsSingle", Single.just(resp));
    }

    private static GetShortVideoAndShenquReq request(int index) {
        return (GetShortVideoAndShenquReq) HostRecorder.calls(IEntCore.class, "sendAsSingle").get(index)[0];
    }

    /**
     * The reply is only applied once the main looper runs, so the state stays Loading until this
     * call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SmallVideoQueueRepo personalRepo(SmallVideoInfo info) {
        PersonalSmallVideoQueueRepoService service = new PersonalSmallVideoQueueRepoService();
        service.init(RuntimeEnvironment.getApplication());
        return service.newRepo(info, Collections.<SmallVideoInfo>emptyList());
    }

    @Test
    public void thePersonalQueueReadsTheAnchorsVideosPageByPage() {
        answer(0, false, video(1), video(5), video(2));
        SmallVideoQueueRepo repo = personalRepo(video(5));
        // The first request asks for uid 100 as aid, from offset 0, with a page size of 100.
        GetShortVideoAndShenquReq first = request(0);
        assertEquals(100L, first.aid);
        assertEquals(0, first.offset);
        assertEquals(100, first.pageSize);
        assertEquals(QueueRepoState.Loading, repo.currentState());

        idle();
        assertEquals(QueueRepoState.Ready, repo.currentState());
        assertEquals(3, repo.getList().getSize());
        // Video 5 is found in the reply and becomes current, at index 1 of 1, 5, 2.
        assertEquals(video(5), repo.getList().current());

        answer(0, true, video(3));
        // Moving to video 2, the last one loaded, asks for the next page. Its offset is 1 even
        // though three videos came back, so the offset counts pages, not videos.
        assertEquals(video(2), repo.getList().moveToNext());
        assertEquals(QueueRepoState.Loading, repo.currentState());
        assertEquals(1, request(1).offset);
        idle();
        assertEquals(QueueRepoState.Ready, repo.currentState());
        // The final page, with isEnd set, appends video 3 after video 2, so the ring read from
        // video 2 is 2, 3, 1, 5.
        assertEquals(Arrays.asList(video(2), video(3), video(1), video(5)), items(repo.getList()));
    }

    @Test
    public void theVideoNotInTheAnchorsListComesLast() {
        answer(0, false, video(1), video(2));
        // Video 5 is not in the anchor's list. It is kept after every loaded video, and after both
        // pages it sits at index 3.
        SmallVideoQueueRepo repo = personalRepo(video(5));
        answer(0, true, video(3));
        idle();
        assertEquals(1, request(1).offset);
        assertEquals(QueueRepoState.Ready, repo.currentState());
        assertEquals(3, repo.getList().getCurIdx());
        assertEquals(Arrays.asList(video(5), video(1), video(2), video(3)), items(repo.getList()));
    }

    @Test
    public void aFailedReplyLeavesOnlyTheVideo() {
        // A nonzero result is taken as a failure. Only the starting video is left, even though it
        // appears in the reply, and the state becomes Ready.
        answer(1, false, video(1), video(5));
        SmallVideoQueueRepo repo = personalRepo(video(5));
        idle();
        assertEquals(QueueRepoState.Ready, repo.currentState());
        assertEquals(Collections.singletonList(video(5)), items(repo.getList()));
    }
}
