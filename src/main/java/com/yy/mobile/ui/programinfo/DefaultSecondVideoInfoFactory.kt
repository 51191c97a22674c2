/*
 * Provides, under a route path, the default factory that builds a SecondVideoUserInfoController
 * for a given fragment manager.
 */
package com.yy.mobile.ui.programinfo

import android.support.v4.app.FragmentManager

import com.yy.mobile.android.arouter.facade.annotation.Route

@Route(path = "/SecondVideo/UserInfo/Default")
class DefaultSecondVideoInfoFactory : ISecondVideoInfoFactory {

    override fun createSecondVideoController(fragmentManager: FragmentManager): ISecondVideoUserInfoController {
        return SecondVideoUserInfoController(fragmentManager)
    }
}
