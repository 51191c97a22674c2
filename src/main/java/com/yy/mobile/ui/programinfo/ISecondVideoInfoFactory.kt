/*
 * Declares a routable provider that creates second-video user info controllers; init has an empty
 * default, so implementations only supply the factory method.
 */
package com.yy.mobile.ui.programinfo

import android.content.Context
import android.support.v4.app.FragmentManager

import com.yy.mobile.android.arouter.facade.template.IProvider

interface ISecondVideoInfoFactory : IProvider {

    override fun init(context: Context?) {}

    fun createSecondVideoController(fragmentManager: FragmentManager) : ISecondVideoUserInfoController

}
