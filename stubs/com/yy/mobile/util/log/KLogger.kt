// Stand-in for the host's Kotlin logger: MLog with a fixed tag and lazily built messages.
package com.yy.mobile.util.log

class KLogger(private val tag: String) {

    fun i(message: () -> String) = MLog.info(tag, message())

    fun e(message: () -> String) = MLog.error(tag, message())
}
