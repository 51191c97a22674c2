/*
 * Caches channel ids and hint text from ViolentHintsConfigData. isHintChannel and getHint read
 * that cache, so they give an empty result until parseViolenHintsChannel finds data. Null data
 * leaves the previous values in place.
 */
package com.yy.mobile.ui.violent

import com.example.configcenter.Publess
import com.yy.config.ViolentHintsConfigData

/**
 * 进入配置的频道时提示文明观看
 */
object ViolentHintsInjector {

    private var hintChannels: List<Long> = emptyList()
    private var hint = ""

    fun parseViolenHintsChannel() {
        Publess.of(ViolentHintsConfigData::class.java).update()
        Publess.of(ViolentHintsConfigData::class.java).data?.let {
            hintChannels = it.topSids
            hint = it.hint
        }
    }

    fun isHintChannel(topSid: Long): Boolean = topSid in hintChannels

    fun getHint(): String = hint
}
