/*
 * Wires an AuthorityController to eight event types on the default RxBus. bindEvent stores the
 * controller and subscribes mProjectConsumer to each type. projectEventConsume passes every
 * arriving object to the controller method whose argument type it matches. Both methods are gated
 * on the inherited invoke flag, which bindEvent flips from false to true, so a second bind adds no
 * duplicate subscriptions, and events seen while the flag is false are ignored. The events cover
 * OwUser fetch and set results, basic user info, view pager index, cancel view state and OwRight
 * changes.
 */
package com.yy.mobile.ui.plugincenter.authority;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_getOwUserSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_onGetOwUserError_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_onOwRightChange_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_onSetOwUsersError_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_onSetOwUsers_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_setCancelViewState_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_setViewPagerIndex_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestBasicUserInfo_EventArgs;

public class AuthorityController$$EventBinder extends EventProxy<AuthorityController>{

    @Override
    public void projectEventConsume(Object className) {

        if (invoke.get()) {

            // Each type has its own if with no else, so dispatch follows this order, and an object
            // matching two types would hit both handlers.
            if (className instanceof IPluginCenterClient_onGetOwUserError_EventArgs) {
                ((AuthorityController) target).onGetOwUserError((IPluginCenterClient_onGetOwUserError_EventArgs) className);
            }

            if (className instanceof IPluginCenterClient_getOwUserSuccess_EventArgs) {
                ((AuthorityController) target).getOwUserSuccess((IPluginCenterClient_getOwUserSuccess_EventArgs) className);
            }

            if (className instanceof IPluginCenterClient_onSetOwUsers_EventArgs) {
                ((AuthorityController) target).onSetOwUsers((IPluginCenterClient_onSetOwUsers_EventArgs) className);
            }

            if (className instanceof IPluginCenterClient_onSetOwUsersError_EventArgs) {
                ((AuthorityController) target).onSetOwUsersError((IPluginCenterClient_onSetOwUsersError_EventArgs) className);
            }

            // The only handler here fed by a user-client event rather than a plugin-center one.
            if (className instanceof IUserClient_onRequestBasicUserInfo_EventArgs) {
                ((AuthorityController) target).onRequestBasicUserInfo((IUserClient_onRequestBasicUserInfo_EventArgs) className);
            }

            if (className instanceof IPluginCenterClient_setViewPagerIndex_EventArgs) {
                ((AuthorityController) target).setViewPagerIndex((IPluginCenterClient_setViewPagerIndex_EventArgs) className);
            }

            if (className instanceof IPluginCenterClient_setCancelViewState_EventArgs) {
                ((AuthorityController) target).setCancelViewState((IPluginCenterClient_setCancelViewState_EventArgs) className);
            }

            if (className instanceof IPluginCenterClient_onOwRightChange_EventArgs) {
                ((AuthorityController) target).onOwRightChange((IPluginCenterClient_onOwRightChange_EventArgs) className);
            }
        }

    }

    @Override
    public void bindEvent(AuthorityController targetParmater) {

        // If the flag is already true, the whole block is skipped, including the target
        // assignment, so a second call with a different controller keeps the first one.
        if (invoke.compareAndSet(false, true)) {

            target = targetParmater;
            mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_onGetOwUserError_EventArgs.class, true, true).subscribe(mProjectConsumer));
            // getOwUserSuccess and onRequestBasicUserInfo are registered with one flag, while the
            // other six pass two.
            mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_getOwUserSuccess_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_onSetOwUsers_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_onSetOwUsersError_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestBasicUserInfo_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_setViewPagerIndex_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_setCancelViewState_EventArgs.class, true, true).subscribe(mProjectConsumer));
            // The registration order matches the dispatch order in projectEventConsume.
            mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_onOwRightChange_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }

    }

}
