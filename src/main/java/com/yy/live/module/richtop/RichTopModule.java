/*
 * Adds a rich-top view to a live room once the user is in a channel. Setup runs at init if the
 * channel is already joined, and otherwise when the join-success bus event arrives. Both paths go
 * through initRichTop, which builds a RichTopAccess only once and hangs it on the first view from
 * the module context. Later orientation, visibility and dispose calls are passed to that instance
 * when it exists. The event binder is attached in onEventBind and released in onEventUnBind.
 */
package com.yy.live.module.richtop;

import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.entlive.events.IRichTopClient_showGift_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ELAbsBehaviorComponent;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.live.statistic.LiveStatistic;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.ui.richtop.RichTopAccess;
import com.yy.mobile.ui.weekstar.core.IWeekStarCore;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.gift.ShowGiftCompoentEventArgs;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.jetbrains.annotations.NotNull;

public class RichTopModule extends ELAbsBehaviorComponent implements EventCompat {
    private static final String TAG = "RichTopModule";
    protected RichTopAccess richTopAccess;
    private ViewGroup parent;
    /**
     * Reports a statistic event with the user's uid and the channel's base properties. When
     * mContext is null, it only logs and sends nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null == mContext) {
                MLog.error(TAG, "RichTopModule mContext is null");
                return;
            }
            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51001", "0018", LiveStatistic.createliveChannelBaseProperty());
        }
    };

    private EventBinder mRichTopModuleSniperEventBinder;


    @Override
    public void init(ELModuleContext moduleContext, String mobileType) {
        super.init(moduleContext, mobileType);
        // This must be set before initRichTop runs below, because create() places the rich-top
        // view into this parent.
        parent = moduleContext.getView(0);
        // 已在频道内时直接初始化
        IChannelLinkCore channelLink = ICoreManagerBase.getCore(IChannelLinkCore.class);
        // When the user is not yet in a channel, creation waits for onJoinChannelSuccess.
        if (channelLink.getChannelState() == ChannelState.In_Channel) {
            initRichTop();
        }
    }

    @Override
    public void onOrientationChanges(boolean newConfigIsLand) {
        // The access only exists after initRichTop has run, so calls before joining a channel are
        // dropped.
        if (null != richTopAccess) {
            richTopAccess.orientationChanged(newConfigIsLand);
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (null != richTopAccess) {
            richTopAccess.destroy();
        }
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs args) {
        args.getInfo();
        // Week-star live mode is reset to false before the rich-top is set up for the joined
        // channel.
        ICoreManagerBase.getCore(IWeekStarCore.class).setLiveMode(false);
        initRichTop();
    }


    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void showGift(IRichTopClient_showGift_EventArgs args) {
        // The incoming args are not read; the event only posts ShowGiftCompoentEventArgs(false) on
        // the default RxBus.
        RxBus.getDefault().post(new ShowGiftCompoentEventArgs(false));
    }


    private void initRichTop() {
        // The instance is created once, so a repeated join event reuses it. The click listener is
        // still added on every call.
        if (richTopAccess == null) {
            richTopAccess = createAccess();
            richTopAccess.setMobileType("");
            // attach gives the access its context before create builds its view with the saved
            // instance state and parent.
            richTopAccess.attach(mContext);
            richTopAccess.create(modudleContext.getSaveInstance(), parent);
        }
        richTopAccess.addClickListener(clickListener);
    }

    @NotNull
    protected RichTopAccess createAccess() {
        return new RichTopAccess(RichTopAccess.EnvType.LIVE);
    }

    /**
     * 隐藏或者显示Activity里面的组件
     * @param activityId 用activity对象的hashCode作id,只处理指定activity对象
     * @param visibility @{@link View#VISIBLE},@{@link View#GONE},@{@link View#INVISIBLE}
     */
    @Override
    public void setComponentVisibility(int activityId, int visibility) {
        MLog.debug("devuser", "setComponentVisibility====" + visibility);
        // Only the activity whose hashCode equals activityId is handled. An id of 0, a null
        // context, or an id from another activity returns with no change.
        if (activityId == 0 || getContext() == null || getContext().hashCode() != activityId) {
            return;
        }
        if (richTopAccess != null) {
            richTopAccess.setComponentVisibility(activityId, visibility);
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created lazily and reused across later unbind and rebind cycles.
        if (mRichTopModuleSniperEventBinder == null) {
            mRichTopModuleSniperEventBinder = new RichTopModule$$EventBinder();
        }
        mRichTopModuleSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mRichTopModuleSniperEventBinder != null) {
            mRichTopModuleSniperEventBinder.unBindEvent();
        }
    }

}
