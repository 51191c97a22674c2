// Stand-in for the host's Spdt delegate: the property's value is Spdt.of(type).
package com.unionyy.mobile.spdt

import kotlin.reflect.KProperty

class SpdtProxy<T>(private val type: Class<T>) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = Spdt.of(type)
}
