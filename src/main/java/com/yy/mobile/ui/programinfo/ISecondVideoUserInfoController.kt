/*
 * Controller contract whose single operation, release, lets holders drop their resources.
 */
package com.yy.mobile.ui.programinfo

interface ISecondVideoUserInfoController {

    fun release()
}
