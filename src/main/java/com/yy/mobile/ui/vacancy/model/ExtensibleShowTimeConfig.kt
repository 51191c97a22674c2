/*
 * Holds display durations for each corner position, each defaulting to 10 when not given.
 */
package com.yy.mobile.ui.vacancy.model

data class ExtensibleShowTimeConfig(
        /**左上角显示时长 */
        val leftTopShowTime: Int = 10,
        /**右上角显示时长 */
        val rightTopShowTime: Int = 10,
        /**右下角显示时长 */
        val rightBottomShowTime: Int = 10) {
}
