/*
 * Opens a private chat dialog for a given uid.
 */
package com.yy.mobile.ui.basicfunction;

import android.support.v4.app.FragmentManager;

import com.yy.mobile.ui.privatechat.AbstractPrivateChatComponent;
import com.yy.mobile.ui.privatechat.PrivateChatComponent;

public class BasicFunctionViewUtils {

    public static void showPrivateChatComponent(FragmentManager fm, long uid) {
        PrivateChatComponent component = new PrivateChatComponent();
        // initData gets null as its first argument, followed by the uid.
        component.initData(null, uid);
        // Sets the shared static flag first, so it already reads true by the time show is called.
        AbstractPrivateChatComponent.AbstractPrivateIsShowTag = true;
        component.show(fm, AbstractPrivateChatComponent.TAG);
    }
}
