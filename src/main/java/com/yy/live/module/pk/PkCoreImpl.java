/*
 * Keeps PK-related UI state for the live room as plain flags: whether a PK is running, whether the
 * PK view shows, and whether the chat input is open, plus MVP and landscape mode. Channel join and
 * leave events from the event bus reset the PK and chat-input flags, and chat emotion events
 * toggle the chat-input flag. The event handlers only run between onEventBind and onEventUnBind.
 * The class also drives the sticker core, applying a face sticker found by id and reading or
 * removing the current one.
 */
package com.yy.live.module.pk;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.liveapi.revenue.IRevenueActApi;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelProgress_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yymobile.core.AbstractBaseCore;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.mobilelive.IMobileLiveStickerCore;
import com.yymobile.core.mobilelive.StickerInfo;
import com.yymobile.core.sticker.EmotionStickerGroup;
import com.yymobile.core.sticker.EmotionStickerInfo;
import com.yymobile.core.sticker.IMobileLiveStickerCoreEXT;

import java.util.List;

@DartsRegister(dependent = IPkCore.class)
public class PkCoreImpl extends AbstractBaseCore implements EventCompat, IPkCore {

    /**
     * Set by setPKStatue and cleared on every channel join or leave.
     */
    private boolean isPking = false;
    /**
     * Changed only through setPkShowtatue, so each change is logged with its caller.
     */
    private boolean isPkShow = false;
    private boolean isShowChatInput = false;
    private boolean isMvpMode = false;
    @Override
    public boolean isMvpMode(){
        return isMvpMode;
    }

    public void setMvpMode(boolean isMvpMode){
        this.isMvpMode = isMvpMode;
        return ;
    }

    private EventBinder mPkCoreImplSniperEventBinder;

    public PkCoreImpl() {
        // Registers this core as a client with the core manager as soon as it is built.
        ICoreManagerBase.addClient(this);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is made once and reused, so repeated bind calls do not create a new one.
        if (mPkCoreImplSniperEventBinder == null) {
            mPkCoreImplSniperEventBinder = new PkCoreImpl$$EventBinder();
        }

        mPkCoreImplSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mPkCoreImplSniperEventBinder != null) {
            mPkCoreImplSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Joining a channel resets PK state so flags from the previous channel do not carry over.
     */
    @BusEvent(sync = true)
    public void onJoinChannelProgress(IChannelLinkClient_onJoinChannelProgress_EventArgs joinChannelEventArgs) {
        joinChannelEventArgs.getTopSid();
        joinChannelEventArgs.getSubSid();
        isPking = false;
        setPkShowtatue(false,"onJoinChannelProgress");
        isShowChatInput = false;
    }


    @BusEvent(sync = true)
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs event) {
        event.getInfo();
        // Leaving resets the same three flags as joining, then clears revenue activity records if
        // that API is available.
        isPking = false;
        setPkShowtatue(false,"leaveCurrentChannel");
        isShowChatInput = false;
        //退出频道让后台相关PK活动记录清除
        if (CoreApiManager.getInstance().getApi(IRevenueActApi.class) != null) {
            CoreApiManager.getInstance().getApi(IRevenueActApi.class).clear();
        }
    }

    @BusEvent(sync = true)
    public void onChatEmotionComponentDismiss(IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs clientEventArgs) {
        MLog.info(TAG, "[onChatEmotionComponentDismiss]");
        isShowChatInput = false;
    }


    /**
     * Unlike the other handlers, this one is registered without sync = true. It sets the flag that
     * onChatEmotionComponentDismiss and channel changes clear.
     */
    @BusEvent
    public void onShowChatInputBroadcast(IChatEmotionClient_onShowChatInputBroadcast_EventArgs clientEventArgs) {
        clientEventArgs.getShowChatInput();
        MLog.info(TAG, "[onShowChatInputBroadcast]");
        isShowChatInput = true;
    }

    public void setPKStatue(boolean isPKing) {
        isPking = isPKing;
    }

    @Override
    public boolean isInPKing() {
        return isPking;
    }

    public void startTransChannelLianMai(long transUId, long transTopSid, long transSubSid, int index) {

    }

    public void exitTransChannelLianMai(long transUid, long transTopSid, long transSubSid, int index) {

    }

    public void stratTransChannelLianMaiMatching() {

    }

    public void setPKPlayerMaskInfo(StickerInfo info) {

    }

    /**
     * Walks every group and its sticker list in order and applies the first sticker whose id
     * equals faceID. A null group list, null sticker list or null entry is skipped, and if nothing
     * matches, no sticker is applied.
     */
    public void openFaceStickerWithInfo(int faceID) {
        MLog.info(TAG, "id=" + faceID);
        List<EmotionStickerGroup> groupList = ((IMobileLiveStickerCoreEXT) ICoreManagerBase.getCore(IMobileLiveStickerCore.class)).getEmotionStickerGroups();
        if (groupList != null) {
            StickerInfo info;
            for (int index = 0; index < groupList.size(); index++) {
                if (groupList.get(index).emotionStickerList != null) {
                    for (int i = 0; i < groupList.get(index).emotionStickerList.size(); i++) {
                        info = groupList.get(index).emotionStickerList.get(i);
                        if (info != null && info.id == faceID) {
                            //打开贴图
                            ((IMobileLiveStickerCoreEXT) ICoreManagerBase.getCore(IMobileLiveStickerCore.class)).applySticker(info, new ResponseListener() {
                                @Override
                                public void onResponse(Object response) {

                                }
                            }, new ResponseErrorListener() {
                                @Override
                                public void onErrorResponse(RequestError error) {

                                }
                            }, new ProgressListener() {
                                @Override
                                public void onProgress(ProgressInfo progressInfo) {
                                }
                            });
                            // Returning here stops the search after the first match, so duplicate
                            // ids later in the lists are never applied.
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the same argument 4 that getCurrentSticker uses when reading the current sticker.
     */
    public void cancelFaceSticker() {
        ((IMobileLiveStickerCoreEXT) ICoreManagerBase.getCore(IMobileLiveStickerCore.class)).removeCurrentSticker(4);
    }

    @Override
    public boolean isPkShow() {
        return isPkShow;
    }

    /**
     * logFrom is concatenated into the format string, so it names the caller in the log line.
     */
    public void setPkShowtatue(boolean isShow,String logFrom) {
        MLog.info(TAG, "isShow=%b , setPkShowStatue from: "+logFrom, isShow);
        isPkShow = isShow;
    }

    public boolean isShowChatInput() {
        return isShowChatInput;
    }

    public StickerInfo getCurrentSticker() {
        return ((IMobileLiveStickerCoreEXT) ICoreManagerBase.getCore(IMobileLiveStickerCore.class)).getCurrentSticker(4);
    }

    @Override
    public void setLandScapeMode(boolean isLandScapeMode) {
        // Only stores the flag; isLandScapeMode reads it back.
        this.isLandScapeMode = isLandScapeMode;
    }

    public boolean isLandScapeMode() {
        return isLandScapeMode;
    }

    private boolean isLandScapeMode = false;

    public static final String TAG = "PkCoreImpl";


}
