// Stand-in for the host's time-cost statistics: keeps each task it is asked to time (HostRecorder).
package com.yymobile.core.flowmanagement.compatiblecore.audience

import com.yymobile.core.HostRecorder

class TimeCostStatistics {
    companion object {
        fun startTask(taskName: String) {
            HostRecorder.call(TimeCostStatistics::class.java, "startTask", Void.TYPE, taskName)
        }
    }
}
