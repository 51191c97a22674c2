/*
 * Declares what a vacancy view offers: filling entries from configs with an auto-scroll interval,
 * and switching between normal and LianMai layouts.
 */
package com.yy.mobile.ui.vacancy.ui

import android.support.v4.app.FragmentActivity

import com.yy.mobile.ui.vacancy.model.ExtensibleConfig

interface ExtensibleVacancyUi {
    fun fillVacancy(pos: Int, config: List<ExtensibleConfig>, autoScrollInterval: Long)
    fun changeVacancyLayoutToNormal()
    fun changeVacancyLayoutToLianMai()
}
