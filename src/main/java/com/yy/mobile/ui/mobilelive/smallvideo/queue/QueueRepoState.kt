/*
 * The two states of the small-video queue: still loading, or ready.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

enum class QueueRepoState {
    Loading, Ready
}
