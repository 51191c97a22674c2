/*
 * Defines the ShowType marker, kept only in source, and the integer codes for when a configured
 * banner is shown, as stored in ExtensibleConfig.showType.
 */
package com.yy.mobile.ui.vacancy

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * 展示类型，任务、时时榜、首充、周王
 */
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class ShowType

/**
 * Value 0 is not among the types listed in the showType field comment.
 */
const val TypeDefault = 0//默认类型
const val TypeMission = 1//任务
const val TypeHourRank = 2 //时时榜
const val TypeFirstRecharge = 3 //首充
const val TypeWeekStar = 4 //周王
const val TypeCall = 5 //金主入场
