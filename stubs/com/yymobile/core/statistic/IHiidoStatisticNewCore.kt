// Stand-in for the host's newer statistics core, which reports per flavour.
package com.yymobile.core.statistic

import kotlin.reflect.KClass

interface IHiidoStatisticNewCore {
    fun sendEventStatistic(flavor: Class<*>, eventId: String, label: String)

    fun sendEventStatistic(flavor: KClass<*>, eventId: String, label: String, properties: Map<String, String>)

    fun sendEventStatistic(flavor: Class<*>, eventId: String, label: String, properties: Map<String, String>)

    fun sendEventStatistic(flavor: KClass<*>, eventId: String, label: String)
}
