/*
 * Lifecycle contract: onCreate starts the presenter, and onDestroy releases it.
 */
package com.yy.mobile.ui.vacancy.presenter

interface IExtensibleVacancyPresenter {
    fun onCreate()
    fun onDestroy()
}
