// Stand-in for the host's new-PK ("星探连麦") state that the gift panel reads: the host's activity fills it; whether
// an anchor shows a supporter dot is the host's recording stand-in's answer.
package com.yymobile.core.newpk

import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity
import com.yymobile.core.HostRecorder

class NewPkActivitiesGiftDataCore {
    val STATUS_NONE = 0
    val DRAFT_PK = 1
    var mStatus = STATUS_NONE
    var type = 0
    var mLeftInfo: Activity.AnchorPickInfo? = null
    var mRightInfo: Activity.AnchorPickInfo? = null
    var mAnchorTips: String? = null
    var mAnchorDsc: String? = null
    var mAnchorBtnTips: String? = null

    fun isDotShow(uid: Long): Boolean =
            HostRecorder.call(NewPkActivitiesGiftDataCore::class.java, "isDotShow", Boolean::class.java, uid)

    companion object {
        private val INSTANCE = NewPkActivitiesGiftDataCore()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
