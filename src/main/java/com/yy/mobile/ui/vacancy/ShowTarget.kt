/*
 * Defines the ShowTarget marker, kept only in source, and the integer codes 1 to 4 for the
 * audience a banner is shown to, as stored in ExtensibleConfig.showTarget.
 */
package com.yy.mobile.ui.vacancy

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * banner显示对象
 */
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class ShowTarget

const val TargetSubscribe = 1//仅订阅
const val TargetAnchor = 2//仅主播
const val TargetBoth = 3//订阅和主播
const val TargetAudience = 4//游戏房及直播间观众
