/*
 * Builds the small-video page from its launch intent. It reads the starting video and an optional
 * JSON list of videos, then hands them, with the queue scheme string, to SmallVideoQueuePresenter.
 * The fragment that the presenter's adapter creates then fills the whole content area, and the
 * presenter is released in onDestroy.
 */
package com.yy.mobile.ui.mobilelive.smallvideo

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yy.mobile.ui.mobilelive.smallvideo.queue.SmallVideoQueuePresenter
import com.yy.mobile.widget.SlideFragmentAdapter
import com.yymobile.core.live.basedata.BaseNetDataUtil

/**
 * The small-video page (route /TinyVideo/Container): slides through the queue that its extras name.
 */
class SmallVideoActivity : FragmentActivity() {

    private lateinit var presenter: SmallVideoQueuePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SmallVideoInfo extra is required: if it is missing, the !! throws inside onCreate.
        val videoInfo = intent.getParcelableExtra<SmallVideoInfo>("SmallVideoInfo")!!
        // SmallVideoInfoList holds a JSON array of SmallVideoInfo. Without it the list is empty,
        // and a malformed string makes Gson throw.
        val videoInfoList = intent.getStringExtra("SmallVideoInfoList")?.let {
            BaseNetDataUtil.getMGson().fromJson(it, Array<SmallVideoInfo>::class.java).toList()
        } ?: emptyList()
        presenter = SmallVideoQueuePresenter(this, supportFragmentManager, videoInfo, videoInfoList,
            intent.getStringExtra("SmallVideoQueueScheme"))
        // The adapter must be a SlideFragmentAdapter or the cast throws. The fragment it creates
        // becomes the page.
        val page = (presenter.adapter as SlideFragmentAdapter).onCreateFragment(this)
        // Replacing into android.R.id.content lets the fragment fill the window without a layout
        // of its own.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the activity's own teardown.
        presenter.onDestroy()
    }
}
