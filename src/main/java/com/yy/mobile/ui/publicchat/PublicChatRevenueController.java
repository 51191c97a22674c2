/*
 * Queues chat revenue messages and plays them one at a time in a marquee strip above public chat.
 * Messages arrive through appendRevenueMessage, either called directly or through bus subscribers,
 * and go into one of two priority queues: the signed-in user's own messages, or everyone else's.
 * mMarqueRun runs on the main handler. It drains the own queue first, styles the text, shows it,
 * and reposts itself after the display time. isStop marks the loop as idle so that startMarque can
 * restart it. Four priorities are instead handed to other components through bus events, and the
 * loop stays blocked until commomMarqueeRun runs. Other users' messages are capped at MAX_COUNT
 * per INTERVAL by mCount and mTimerRunner, and onDispose cancels all scheduled work.
 */
package com.yy.mobile.ui.publicchat;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.ChannelPKMvpMarqueeMsg;
import com.duowan.mobile.entlive.events.ChannelPkMarqueeMessage;
import com.duowan.mobile.entlive.events.ICavalierClient_onComsueTaskMessageMarquee_EventArgs;
import com.duowan.mobile.entlive.events.IPublicChatBroadcastClient_appendRevenueMessage_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.entlivedata.EntLiveDataRecorder;
import com.yy.live.module.giftdanmu.LiveDanMuUtil;
import com.yy.live.module.pk.ChannelPkMvpChannelMsg;
import com.yy.mobile.RxBus;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.liveapi.commonnotice.event.EarnigCommonRxEvent;
import com.yy.mobile.liveapi.commonnotice.event.EarningRxEvent;
import com.yy.mobile.plugin.main.events.ICavalierClient_onComsueTaskMarquee_EventArgs;
import com.yy.mobile.plugin.main.events.IPublicChatBroadcastClient_onShowRevenueMarqueByCommonBc_EventArgs;
import com.yy.mobile.plugin.main.events.IPublicChatBroadcastClient_onShowRevenueMarque_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.NewChannelAirTicketFilter;
import com.yy.mobile.ui.noble.NobleShoutingQueueBean;
import com.yy.mobile.ui.nobleSeat.event.ContributionFirstChangedEvent;
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel;
import com.yy.mobile.ui.publicchat.ui.RevenueMarqueeLayout;
import com.yy.mobile.ui.startask.TaskChannelMessage;
import com.yy.mobile.ui.startask.TaskCommon;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.ViewUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.ui.widget.WhitespaceSpannable;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.Proxy.LiveModuleManagerProxy;
import com.yymobile.core.cavalier.ITaskCore;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.NoticeMessage;
import com.yymobile.core.comfunctionnotice.CommonRevenueMessage;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.noble.bean.NobleShoutingBean;
import com.yymobile.core.noble.event.NobleEvent;
import com.yymobile.core.pluginsconfig.IPluginPropertyCore;
import com.yymobile.core.pluginsconfig.PluginPropertyKey;
import com.yyproto.utils.FP;

import java.util.Comparator;
import java.util.List;

/**
 * onCreateView must run before any message is played, because mMarqueRun and parseMessage use
 * mRootView, mTicket and the marquee layout's text methods without null checks.
 */
public class PublicChatRevenueController extends AbstractViewController implements EventCompat {

    /**
     * Ranks each kind of revenue message by a number. CHANNELPK, CONTRIBUTION, NOBLE_CHAT and
     * COMSUME_TASK are not drawn by this view: mMarqueRun posts them as events and pauses its loop
     * for their duration.
     */
    public enum Priority {
        CHANNELPK(-4),//频道pk
        CONTRIBUTION(-3),
        NOBLE_CHAT(-2),
        COMSUME_TASK(-1),
        PLANE_TURN_TABLE(0), TURN_TABLE(1), NOBLE(2), TRUE_LOVE(3),
        TASK(4), TURN_CHAIR(5), PLUGIN_MESSAGE(6), PLANE(7), COMBOTASK(8),NONE(100);

        /**
         * Every constant passes a value to the constructor, so this initializer of 100 is always
         * overwritten.
         */
        private int value = 100;

        Priority(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Returns -2, the value of NOBLE_CHAT.
         */
        public static int getMaxHighPriority(){
            return NOBLE_CHAT.value();
        }

        /**
         * Adds an int lookup next to the enum's String valueOf. Any number outside -4..8, such as
         * 42, falls to the default branch and yields NONE (100) instead of throwing.
         */
        public static Priority valueOf(int val) {
            switch (val) {
                case -4:
                    return CHANNELPK;
                case -3:
                    return CONTRIBUTION;
                case -2:
                    return NOBLE_CHAT;
                case -1:
                    return COMSUME_TASK;
                case 0:
                    return PLANE_TURN_TABLE;
                case 1:
                    return TURN_TABLE;
                case 2:
                    return NOBLE;
                case 3:
                    return TRUE_LOVE;
                case 4:
                    return TASK;
                case 5:
                    return TURN_CHAIR;
                case 6:
                    return PLUGIN_MESSAGE;
                case 7:
                    return PLANE;
                case 8:
                    return COMBOTASK;
                default:
                    return NONE;
            }
        }
    }

    /**
     * One queued message plus the rank and insertion sequence that mShowComparator sorts on.
     */
    private static class QueueItem {
        ChannelMessage msg;

        Priority priority = Priority.NONE;

        /**
         * Copied from mLastInsertQueueOrder when the item is appended, so it breaks ties between
         * items of the same priority.
         */
        int order = 0;

        private QueueItem(ChannelMessage msg, Priority priority, int order) {
            this.msg = msg;
            this.priority = priority;
            this.order = order;
        }

        @Override
        public String toString() {
            // Dereferences msg, so it must only be called on items that hold a message.
            return "QueueItem { priority = " + priority + "(" + priority.value() + " ) , order = " + order + " , text = " + msg.text + " }.";
        }
    }

    private static final String TAG = "PublicChatRevenueControl"+
            "ler";

    /**
     * Upper bound in milliseconds on how long a scrolling non-common message stays before the loop
     * moves on. It is also passed to the layout as its maximum duration.
     */
    public static final long MAX_MARQUE_DURATION = 5000;

    /**
     * Lower bound in milliseconds for scrolling messages, and the fixed time for non-common text
     * that fits without scrolling.
     */
    public static final long MARQUE_DURATION = 3000;

    /**
     * Default scroll speed, used when the plugin property RevenueMarqueSpeed gives no other value.
     */
    public static final float MARQUE_SPEED = 3.5f;

    /**
     * Length of the counting window in milliseconds. It starts when the first other-user message
     * of the window is shown, and ends when mTimerRunner calls resetQueue.
     */
    public static final int INTERVAL = 30 * 1000;

    /**
     * Maximum number of other-user messages accepted or shown per window. It is also the size
     * handed to the other-user queue.
     */
    public static final int MAX_COUNT = 5;

    /**
     * Nicknames longer than this are cut to 10 characters plus "..." by limitNickname, which gives
     * exactly 13.
     */
    public static final int NICKNAME_LENGTH_LIMIT = 13;

    /**
     * Holds messages from other users; appendRevenueMessage stops adding to it once mCount reaches
     * MAX_COUNT.
     */
    private final PriorityBlockingDequeue<QueueItem> mMarqueShowQueue;
    /**
     * Holds the signed-in user's own messages. mMarqueRun always checks it first, and resetQueue
     * never clears it.
     */
    private final PriorityBlockingDequeue<QueueItem> mMySelftShowQueue;

    /**
     * Orders items by descending Priority value, then by descending insertion order.
     */
    private final Comparator<QueueItem> mShowComparator = new Comparator<QueueItem>() {

        @Override
        public int compare(QueueItem lhs, QueueItem rhs) {
            // For PLANE (7) against TASK (4), compare(PLANE, TASK) gives 4 - 7 = -3, so PLANE
            // sorts ahead. Values stay within -4..100, so the subtraction cannot overflow.
            int result = rhs.priority.value() - lhs.priority.value();
            if (result == 0) {
                // With equal priorities, an item with order 9 sorts ahead of one with order 3.
                return rhs.order - lhs.order;
            }
            return result;
        }
    };

    String[] contentList = {"0、 文本区域要足够长 够长了吗 end","1、 文本区域要足够长 够长了吗 好像还没有 再加些文字呗 嗯 加了 再看看 有了 end", "2、 在频道47862202狂中价值150万红钻的热气球之约！~ end", "3、 文本区域要足够长 够长了吗 好像还没有 再加些文字呗 嗯 end", "4、 文本区域要足够长 够长了吗 好像还没有 end", "5、 再看看 end", "6、 未定义类型信息 优先级最低 end"};
    int index = 0;

    /**
     * 主UI的 Handler
     */
    private SafeDispatchHandler mMainHandler = new SafeDispatchHandler(Looper.getMainLooper());

    /**
     * Bound to the looper of the thread that builds the controller. mTimerRunner is scheduled
     * here, so resetQueue runs on that thread.
     */
    private SafeDispatchHandler mThreadHandle = new SafeDispatchHandler(Looper.myLooper());

    private View mRootView;

    private RevenueMarqueeLayout mMarqueLayout;

    private LinearLayout mTicket;

    private RecycleImageView comboTaskEffectRiv;
    private RecycleImageView comboTaskMedal;
    private View mContentLayout;
    private RecycleImageView mLeftIcon;
    private RecycleImageView mRightIcon;

    /**
     * Grows by one for each accepted message and returns to 0 in resetQueue, so within a window a
     * larger value means a later arrival.
     */
    private int mLastInsertQueueOrder = 0;

    /**
     * True while the item on screen came from the own queue. mMarqueRun uses it to decide whether
     * that item counts toward mCount.
     */
    private boolean isShowingMySelf = false;

    /**
     * Other-user messages shown in the current window. It is read by appendRevenueMessage callers
     * as well as by the main loop, hence volatile.
     */
    private volatile int mCount = 0;

    /**
     * True when no mMarqueRun is scheduled. startMarque posts the loop only in that state, which
     * keeps a running loop from being posted twice.
     */
    private volatile boolean isStop = true;

    private PublicChatBaseModel mPublicChatModel;
    private boolean mCanShowMarquee = true;
    /**
     * Set while an event-driven message is shown by another component. While it is set, mMarqueRun
     * returns early without taking anything from either queue.
     */
    private boolean inintComsumeTaskMarquee = false;
    private EventBinder mSniperEventBinder;

    /**
     * Ends the counting window so that other users' messages are accepted again.
     */
    private Runnable mTimerRunner = new Runnable() {

        @Override
        public void run() {
            resetQueue();
        }
    };

    /**
     * Runs once the time of an event-driven message has passed. It lifts the block, hides the
     * strip, and restarts the loop with whatever is still queued.
     */
    private Runnable commomMarqueeRun = new Runnable() {
        @Override
        public void run() {
            inintComsumeTaskMarquee = false;
            showRevenueMarque(false);
            // isStop has to be true before startMarque, because startMarque does nothing while the
            // loop counts as running.
            isStop = true;
            startMarque();
        }
    };


    /**
     * Cap in dp on the background height of a common message; showCommonRevenueMessage also uses
     * it when bgHeight is missing.
     */
    public static final int MAXHEIGHT = 40;
    /**
     * Width of the container's layout params, captured in onCreateView and restored on the parent
     * for non-common messages. It stays 0 if onCreateView got no container.
     */
    private int mContainerWidth;

    /**
     * Main display loop, always run on mMainHandler. Each run shows at most one item and then
     * schedules itself again for when that item should end.
     */
    private Runnable mMarqueRun = new Runnable() {

        @Override
        public void run() {
            QueueItem item = null;

            if (!mMySelftShowQueue.isEmpty()) {
                // While a common marquee from the task core or an event-driven item is showing,
                // the loop returns without rescheduling itself and without clearing isStop.
                // commomMarqueeRun or a later startMarque resumes it.
                if(null!= ICoreManagerBase.getCore(ITaskCore.class)&&ICoreManagerBase.getCore(ITaskCore.class).getCommonMarqueeShowState()||inintComsumeTaskMarquee){
                    return;
                }
                item = mMySelftShowQueue.poll();
                isShowingMySelf = true;
            } else {
                // Other users' items are taken only while mCount is below 5, so after the fifth in
                // a window the loop falls to the idle branch even if items remain.
                if (!mMarqueShowQueue.isEmpty() && mCount < MAX_COUNT) {
                    if(null!= ICoreManagerBase.getCore(ITaskCore.class)&&ICoreManagerBase.getCore(ITaskCore.class).getCommonMarqueeShowState()||inintComsumeTaskMarquee){
                        return;
                    }
                    item = mMarqueShowQueue.poll();
                    isShowingMySelf = false;
                } else {
                    // Nothing left to show: the strip is hidden and the loop marked idle until the
                    // next append calls startMarque.
                    showRevenueMarque(false);
                    isStop = true;
                    return;
                }
            }
            boolean isCommon = (item.msg instanceof CommonRevenueMessage);
            // A non-common item first undoes the layout a common message may have set: 26dp
            // height, the default background, and margins of 0 left and 15dp right.
            if (!isCommon) {
                if (mContentLayout != null && mContentLayout.getLayoutParams() != null) {
                    mContentLayout.getLayoutParams().height = ScreenUtil.getInstance().dip2px(26);
                    mContentLayout.setBackgroundResource(R.drawable.bg_marquee);
                }
                if (mMarqueLayout != null && mMarqueLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) mMarqueLayout.getLayoutParams()).leftMargin = 0;
                    ((RelativeLayout.LayoutParams) mMarqueLayout.getLayoutParams()).rightMargin = ScreenUtil.getInstance().dip2px(15);
                }
            }
            // A common message stretches the parent to MATCH_PARENT, while any other message
            // restores the width captured in onCreateView.
            if (mRootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) mRootView.getParent();
                if(parent.getLayoutParams()!=null){
                    if (isCommon) {
                        parent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        parent.getLayoutParams().width = mContainerWidth;
                        mMarqueLayout.setCommonMsgDuration(0);
                    }
                }
            }
            MLog.debug(TAG, "->run isCommon=" + isCommon);
            // For the four event-driven priorities isStop is forced to true, so the isStop test on
            // the hand-off branch below always passes for them.
            if (!isCommon && (item.priority == Priority.COMSUME_TASK ||item.priority==Priority.NOBLE_CHAT||item.priority==Priority.CONTRIBUTION||item.priority==Priority.CHANNELPK)) {
                isStop = true;
            }
            if (item != null && item.msg != null) {
                int delayTime=0;
                if(isCommon){
                    // A common message's duration is given in seconds; a duration of 8 becomes
                    // 8000 ms here and later sets how long the item stays.
                    delayTime=(int)(((CommonRevenueMessage)item.msg).duration)*1000;
                }
                // Hand-off branch: the message is posted as a bus event for another view to show,
                // and this loop stays blocked for the message's own time.
                if (!isCommon && (item.priority == Priority.COMSUME_TASK || item.priority==Priority.NOBLE_CHAT||item.priority==Priority.CONTRIBUTION||item.priority==Priority.CHANNELPK) && isStop) {
                    if(mLeftIcon!=null){
                        mLeftIcon.setVisibility(View.GONE);
                    }
                    if(mRightIcon!=null){
                        mRightIcon.setVisibility(View.GONE);
                    }
                    // Blocks mMarqueRun until commomMarqueeRun clears the flag after delayTime.
                    inintComsumeTaskMarquee = true;
                    // The strip is shown here only when the signed-in user is not broadcasting
                    // mobile live and the item is not NOBLE_CHAT.
                    if(!CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive()&&item.priority!=Priority.NOBLE_CHAT) {
                        showRevenueMarque(true);
                        RxBus.getDefault().post(new IPublicChatBroadcastClient_onShowRevenueMarqueByCommonBc_EventArgs(false));
                    }
                    if (item.priority == Priority.NOBLE_CHAT) {
                        // NOBLE_CHAT items must be NobleShoutingQueueBean instances, and the other
                        // three event-driven priorities must be TaskChannelMessage instances, or
                        // these casts throw.
                        NobleShoutingQueueBean bean = (NobleShoutingQueueBean) item.msg;
                        NobleShoutingBean contentBean = new NobleShoutingBean();
                        contentBean.name = bean.nickname;
                        contentBean.nobleType = bean.nobleLevel;
                        contentBean.msg = bean.msg;
                        contentBean.isQueue = false;
                        contentBean.customView = bean.customView;
                        contentBean.customParams = bean.customParams;
                        NobleEvent nobleEvent = new NobleEvent(contentBean, 244);
                        RxBus.getDefault().post(nobleEvent);
                        delayTime = bean.getTime();
                    }else {
                        // The message type picks the event: PaoSao, Contribution and channelPK
                        // each have their own event, and any other type goes out as a consume-task
                        // marquee with the user's level and noble data.
                        TaskChannelMessage message = (TaskChannelMessage) item.msg;
                        if (message.type == TaskChannelMessage.MessageType.PaoSao) {
                            PluginBus.INSTANCE.get().post(new ICavalierClient_onComsueTaskMessageMarquee_EventArgs(message));
                        } else if(message.type== TaskChannelMessage.MessageType.Contribution){
                            PluginBus.INSTANCE.get().post(new ContributionFirstChangedEvent(message));
                        }else if(message.type== TaskChannelMessage.MessageType.channelPK){
                            PluginBus.INSTANCE.get().post(new ChannelPkMarqueeMessage(message));
                        }else {
                            if (message.nobleLevel > 0) {
                                EntLiveDataRecorder.getInstance().record("key_noble");
                            }
                            RxBus.getDefault().post(new ICavalierClient_onComsueTaskMarquee_EventArgs(message.uid, message.level, message.nickname, message.nobleLevel, message.getExtendInfo()));
                        }
                        delayTime = message.getTime();
                    }
                    // The item's own time, not MARQUE_DURATION, decides when commomMarqueeRun ends
                    // the hand-off.
                    mMainHandler.postDelayed(commomMarqueeRun, delayTime);
                    return;
                }

                // A failure while styling drops the item, since it has already been polled, and
                // reposts the loop straight away to try the next one.
                try {
                    if (isCommon) {
                        mMarqueLayout.setCommonMsgDuration((long) ((CommonRevenueMessage) item.msg).duration * 1000L);
                        showCommonRevenueMessage((CommonRevenueMessage) item.msg);
                    } else {
                        // parseMessage both builds the text and resets the ticket, icons, medal
                        // and click listener for this item.
                        item.msg.spannable = parseMessage(item);
                        mMarqueLayout.setCommonMsgDuration(0);
                    }
                } catch (Exception e) {
                    mMainHandler.post(this);
                    MLog.error(PublicChatRevenueController.this, "parse Marque message error.", e);
                    return;
                }

                SpannableStringBuilder content = null;
                // Non-common text is recolored, gets its nickname shortened, and is pushed 15dp to
                // the right. Common messages keep the spannable that showCommonRevenueMessage left
                // on them.
                if(!isCommon){
                    content = limitNickname(item.msg.spannable, item.msg.nickname);
                    content = setMarqueMarginLeft(content);
                }else{
                    content = item.msg.spannable;
                }
                MLog.info(PublicChatRevenueController.this, "show marque content = " + content);

                // Empty or null text is skipped by reposting at once. For example, a TRUE_LOVE
                // item with no spannable becomes null in parseMessage and passes through
                // limitNickname and setMarqueMarginLeft unchanged, so it ends up here.
                if (!TextUtils.isEmpty(content)) {
                    isStop = false;
                    showRevenueMarque(true);
                    mMarqueLayout.requestLayout();
                    if (isCommon) {
                        mMarqueLayout.setText(item.msg.spannable, 0, false);
                    } else if (item.priority == Priority.PLANE_TURN_TABLE) {
                        int ticketWidth = mTicket.getMeasuredWidth() -
                                (int) ResolutionUtils.convertDpToPixel(7.5f, getActivity());
                        mMarqueLayout.setText(content, ticketWidth, true);
                    } else if (item.priority == Priority.COMBOTASK) {
                        mMarqueLayout.setComboTask(true);
                        mMarqueLayout.setText(content, 0, false);
                    } else {
                        mMarqueLayout.setText(content, 0, false);
                    }

                    // Only other users' items count toward the window. The first one starts the 30
                    // s timer, and an own item resets the count to 0 and cancels the timer.
                    if (!isShowingMySelf) {
                        mCount++;
                        if (mCount == 1) {
                            mThreadHandle.removeCallbacks(mTimerRunner);
                            mThreadHandle.postDelayed(mTimerRunner, INTERVAL);
                        }
                    } else {
                        mCount = 0;
                        mThreadHandle.removeCallbacks(mTimerRunner);
                    }

                    // Scrolling text stays on screen for its scroll time clamped to 3000..5000 ms.
                    // For example, 7200 becomes 5000, 1800 becomes 3000, and 4000 stays 4000.
                    // Common messages use their own delayTime instead.
                    if (mMarqueLayout.isMarque()) {
                        long duration = mMarqueLayout.getDuration();
                        if (duration > MAX_MARQUE_DURATION) {
                            duration = MAX_MARQUE_DURATION;
                        } else if (duration < MARQUE_DURATION) {
                            duration = MARQUE_DURATION;
                        }
                        if(isCommon){
                            duration=delayTime;
                        }
                        mMainHandler.postDelayed(this, duration);
                    } else {
                        // Text that fits without scrolling stays for MARQUE_DURATION, or for
                        // delayTime if it is a common message; a common duration of 0 moves on at
                        // once.
                        long time=MARQUE_DURATION;
                        if(isCommon){
                            time=delayTime;
                        }
                        mMainHandler.postDelayed(this, time);
                    }
                } else {
                    mMainHandler.post(this);
                }
            } else {
                mMainHandler.post(this);
            }
        }
    };

    private Runnable newMessage = new Runnable() {
        @Override
        public void run() {
            index = (int) (Math.random() * 7);
            NoticeMessage message = new NoticeMessage();
            message.text = contentList[index];
            int indexrand = (int) (Math.random() * 20);
            if (indexrand == 1) {
                message.uid = LoginUtil.getUid();
                message.text = "自己的信息 " + message.text;
            }
            String keyword = "[knight]";
            message.text = keyword + message.text;
            message.spannable = new SpannableStringBuilder(message.text);

            int nickStart = message.text.indexOf(keyword);
            Drawable drawable = ContextCompat.getDrawable(getActivity(),R.drawable.turntable_icon);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CustomImageSpan customImageSpan = new CustomImageSpan(drawable, 2.0f);
            customImageSpan.mMarginRight = ResolutionUtils.convertDpToPixel(7f, getActivity());
            message.spannable.setSpan(customImageSpan, nickStart, nickStart + keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            message.spannable.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.live_common_color_9)), 0,
                    message.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Priority priority = Priority.valueOf(index);
            appendRevenueMessage(message, priority);
            mThreadHandle.postDelayed(this, 1000 * (index + 1));
        }
    };

    /**
     * The other-user queue is built with MAX_COUNT (5) and the own queue with 100, and both sort
     * with mShowComparator.
     */
    public PublicChatRevenueController(PublicChatBaseModel publicChatModel) {
        super();
        this.mPublicChatModel = publicChatModel;
        mMarqueShowQueue = new PriorityBlockingDequeue<>(MAX_COUNT, mShowComparator);
        mMySelftShowQueue = new PriorityBlockingDequeue<QueueItem>(100, mShowComparator);
        mLastInsertQueueOrder = 0;
    }

    /**
     * Inflates the strip and caches its views. The scroll speed comes from plugin configuration
     * and defaults to MARQUE_SPEED.
     */
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.layout_public_chat_revenue, container, false);
        mMarqueLayout = (RevenueMarqueeLayout) mRootView.findViewById(R.id.public_chat_revenue);
        mTicket = (LinearLayout) mRootView.findViewById(R.id.public_chat_marque_ticket_bg);
        float newSpeed = (float) ICoreManagerBase.getCore(IPluginPropertyCore.class).getCustomerConfig(PluginPropertyKey.RevenueMarqueSpeed.getKey(), MARQUE_SPEED);
        mMarqueLayout.setSpeed(newSpeed);
        mMarqueLayout.setMaxDuration(MAX_MARQUE_DURATION);

        comboTaskEffectRiv = mRootView.findViewById(R.id.comboTask_effect_riv);
        comboTaskMedal = mRootView.findViewById(R.id.comboTask_medal);

        mContentLayout = mRootView.findViewById(R.id.revenue_content_layout);
        mLeftIcon = mRootView.findViewById(R.id.revenue_left_icon);
        mRightIcon = mRootView.findViewById(R.id.revenue_right_icon);
        // The container's layout width is saved so that mMarqueRun can restore it after a common
        // message has widened the parent.
        if(container!=null&&container.getLayoutParams()!=null){
            mContainerWidth=container.getLayoutParams().width;
        }
        return mRootView;
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showTicketMessage(false);
        showRevenueMarque(false);
        if (LiveModuleManagerProxy.getInstance().isBookMode(2)
                || LiveModuleManagerProxy.getInstance().getEarnigCommonEvent() != null) {
            if (LiveModuleManagerProxy.getInstance().getEarnigCommonEvent() != null
                    && LiveModuleManagerProxy.getInstance().getEarnigCommonEvent().getEventHashMap() != null) {
                EarningRxEvent earningRxEvent = (EarningRxEvent) LiveModuleManagerProxy.getInstance().getEarnigCommonEvent().getEventHashMap().get(2);
                if (earningRxEvent != null && earningRxEvent.isNeedHiddenRevenueController()) {
                    setVisibility(false);
                }
            }
        }
    }

    @BusEvent
    public void commonNoticeEvents(EarnigCommonRxEvent earnigCommonRxEvent) {
        if (earnigCommonRxEvent == null || earnigCommonRxEvent.getEventHashMap() == null) {
            return;
        }
        EarningRxEvent earningRxEvent = (EarningRxEvent) earnigCommonRxEvent.getEventHashMap().get(2);
        if (earningRxEvent != null && earningRxEvent.isNeedHiddenRevenueController()) {
            setVisibility(false);
        }
    }

    @Override
    public void create(Bundle savedInstanceState, ViewGroup container) {
        super.create(savedInstanceState, container);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if(mSniperEventBinder == null) {
            mSniperEventBinder = new PublicChatRevenueController$$EventBinder();
        }
        mSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if(mSniperEventBinder != null) {
            mSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Sets up the strip for one common message: click routing, margins, optional side icons and an
     * optional background image. The message's own field values decide each part.
     */
    private void showCommonRevenueMessage(final CommonRevenueMessage msg) {
        if(null != mRootView){
            if(mRootView.findViewById(R.id.comboTask_medal_fl).getVisibility() == View.VISIBLE){
                mRootView.findViewById(R.id.comboTask_medal_fl).setVisibility(View.GONE);
            }
            // With a non-empty command, a tap sends the message's statistic and then navigates to
            // the command URI through ARouter. With no command, the root gets no click listener.
            if (!FP.empty(msg.command)){
                mRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msg.sendEventStatistic();
                        ARouter.getInstance().build(Uri.parse(msg.command)).navigation(getActivity());
                    }
                });
            } else {
                mRootView.setOnClickListener(null);
            }
        }

        // Left and right margins are taken in dp from the icon widths, so the text starts and ends
        // beside the icons.
        if (mMarqueLayout != null && mMarqueLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) mMarqueLayout.getLayoutParams()).leftMargin = ScreenUtil.getInstance().dip2px(msg.leftWidth);
            ((RelativeLayout.LayoutParams) mMarqueLayout.getLayoutParams()).rightMargin = ScreenUtil.getInstance().dip2px(msg.rightWidth);
        }

        if(!FP.empty(msg.leftIconUrl)){
            // An icon is shown and resized only when both its width and height are positive, but
            // its image is loaded whenever the URL is present.
            if(msg.leftWidth > 0 && msg.leftHeight > 0 && mLeftIcon!=null&&mLeftIcon.getLayoutParams()!=null) {
                mLeftIcon.setVisibility(View.VISIBLE);
                if (msg.leftWidth > 0) {
                    mLeftIcon.getLayoutParams().width = ScreenUtil.getInstance().dip2px(msg.leftWidth);
                }
                if (msg.leftHeight > 0) {
                    mLeftIcon.getLayoutParams().height = ScreenUtil.getInstance().dip2px(msg.leftHeight);
                }
            }
            ImageLoader.loadImage(mLeftIcon, msg.leftIconUrl);
        }
        if(!FP.empty(msg.rightIconUrl)){
            if(msg.rightWidth > 0 && msg.rightHeight > 0 && mRightIcon!=null&&mRightIcon.getLayoutParams()!=null) {
                mRightIcon.setVisibility(View.VISIBLE);
                if (msg.rightWidth > 0) {
                    mRightIcon.getLayoutParams().width = ScreenUtil.getInstance().dip2px(msg.rightWidth);
                }
                if (msg.rightHeight > 0) {
                    mRightIcon.getLayoutParams().height = ScreenUtil.getInstance().dip2px(msg.rightHeight);
                }
            }
            ImageLoader.loadImage(mRightIcon, msg.rightIconUrl);
        }

        if(!FP.empty(msg.bgImage)&&mContentLayout!=null){
            if(mContentLayout.getLayoutParams()!=null) {
                // The background height is used only if it lies strictly between 0 and 40. For
                // example, bgHeight 30 gives 30dp, while 0 or 55 gives 40dp. A bgWidth of 0 or
                // less means MATCH_PARENT.
                mContentLayout.getLayoutParams().height = ScreenUtil.getInstance().dip2px((msg.bgHeight>0&&msg.bgHeight<MAXHEIGHT)?msg.bgHeight:MAXHEIGHT);
                mContentLayout.getLayoutParams().width = msg.bgWidth>0?ScreenUtil.getInstance().dip2px(msg.bgWidth):ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // A cached bitmap is applied at once; otherwise it loads asynchronously, and the
            // background changes when the load finishes. A failed load only logs.
            BitmapDrawable bitmapDrawable = ImageLoader.getBitmapFromCache(msg.bgImage);
            if(bitmapDrawable != null){
                ViewUtils.setBackground(mContentLayout, bitmapDrawable);
            }
            else {
                ImageLoader.loadBitmap(getActivity(), msg.bgImage, new ImageLoader.BitmapLoadListener() {
                    public void onResourceReady(Bitmap bitmap) {
                        ViewUtils.setBackground(mContentLayout, new BitmapDrawable(getActivity().getResources(), bitmap));
                    }

                    public void onLoadFailed(Exception e) {
                        MLog.error(TAG,"->showCommonRevenueMessage onLoadFailed "+msg.bgImage);
                    }
                });
            }
        }
    }

    /**
     * Shows or hides the plane ticket and moves the marquee's right margin to match: 0 when the
     * ticket takes the right edge, 15dp otherwise. The marquee must have RelativeLayout params.
     */
    private void showTicketMessage(boolean show){
        if(mTicket == null){
            return;
        }
        RelativeLayout.LayoutParams lp = null;

        if(show){
            mTicket.setVisibility(View.VISIBLE);
            lp = (RelativeLayout.LayoutParams) mMarqueLayout.getLayoutParams();
            lp.rightMargin = 0;
            mMarqueLayout.setLayoutParams(lp);
        }else{
            mTicket.setVisibility(View.GONE);
            lp = (RelativeLayout.LayoutParams) mMarqueLayout.getLayoutParams();
            lp.rightMargin = (int) ResolutionUtils.convertDpToPixel(15f, getActivity());
            mMarqueLayout.setLayoutParams(lp);
        }
    }

    /**
     * 设置跑马灯宽度
     * @param width
     */
    public void setMarqueWidth(int width){
        if(mMarqueLayout != null){
            mMarqueLayout.setMarqueWidth(width);
        }
    }

    /**
     * Removing any pending mMarqueRun before posting keeps at most one copy queued when several
     * appends come in before the loop starts.
     */
    private void startMarque(){
        if(mMainHandler != null && isStop){
            mMainHandler.removeCallbacks(mMarqueRun);
            mMainHandler.post(mMarqueRun);
        }
    }

    private void test(QueueItem item) {
        if (item.priority == Priority.PLANE_TURN_TABLE) {
            MLog.debug("devtester", "---------------------------飞机票------------------------");
            showTicketMessage(true);
            mRootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MLog.debug("devtester", "点击了 " + mCount);
                }
            });
        } else {
            showTicketMessage(false);
            mRootView.setOnClickListener(null);
        }
    }

    /**
     * Puts a placeholder at the front of the builder and covers it with a 15dp whitespace span, so
     * the text starts 15dp in. The passed builder itself is changed and returned.
     */
    private SpannableStringBuilder setMarqueMarginLeft(SpannableStringBuilder spannable){
        if(TextUtils.isEmpty(spannable)){
            return spannable;
        }
        String space = "<space15>";
        spannable.insert(0, space);
        WhitespaceSpannable whitespaceSpan = new WhitespaceSpannable(ResolutionUtils.convertDpToPixel(15f, getActivity()));//15是需要偏移15dp的
        spannable.setSpan(whitespaceSpan, 0, space.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Resets the per-item decorations first so nothing from the previous message carries over,
     * then builds the spannable according to the priority.
     */
    protected SpannableStringBuilder parseMessage(final QueueItem item) {
        showTicketMessage(false);
        if(null!= mRootView) {
            if(mRootView.findViewById(R.id.comboTask_medal_fl).getVisibility() == View.VISIBLE){
                mRootView.findViewById(R.id.comboTask_medal_fl).setVisibility(View.GONE);
            }
            mRootView.setOnClickListener(null);
        }
        if(mLeftIcon!=null){
            mLeftIcon.setVisibility(View.GONE);
        }
        if(mRightIcon!=null){
            mRightIcon.setVisibility(View.GONE);
        }
        final ChannelMessage message = item.msg;
        SpannableStringBuilder spannable = null;
        // The returned builder may be message.spannable itself, so later styling in mMarqueRun
        // changes that message's spannable.
        switch (item.priority) {
            case TRUE_LOVE:
                EntLiveDataRecorder.getInstance().record("key_true_love");
                spannable = message.spannable;
                break;
            case PLANE_TURN_TABLE:
            case TURN_TABLE:
            case PLANE:
            case COMBOTASK:
                // If the text carries ticket markup, the first ticket is cut out of the text, the
                // ticket is shown, and a tap opens that ticket's channel through the model's
                // air-span listener.
                if (ChannelTicketFilter.isChannelTicketMessage(message.text)) {
                    List<NewChannelAirTicketFilter.ChannelTicketInfo> infos = NewChannelAirTicketFilter.parseChannelTicket(message.text);
                    if (infos != null && !infos.isEmpty()) {
                        final NewChannelAirTicketFilter.ChannelTicketInfo info = infos.get(0);
                        StringBuilder sb = new StringBuilder(message.text);
                        message.text = sb.replace(info.start, info.end, "").toString();
                        showTicketMessage(true);
                        mRootView.setEnabled(true);
                        mRootView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mPublicChatModel.getAirSpanClickListener().onSpanClick(info.sid, info.subSid);
                            }
                        });
                    }
                }

                // Turntable items are rebuilt as "[lft]" + nickname + " " + text, with "[lft]"
                // drawn as the turntable icon. For nickname "Ann" and text "won" the text is
                // "[lft]Ann won": the icon covers 0..5 and "Ann" at 5..8 is bolded because 8 is
                // less than the length, 12.
                if (item.priority == Priority.PLANE_TURN_TABLE || item.priority == Priority.TURN_TABLE) {
                    String nickname = message.nickname;
                    message.text = "[lft]" + nickname + " " + message.text;

                    spannable = new SpannableStringBuilder(message.text);
                    if (getActivity() != null) {
                        int nickStart = message.text.indexOf("[lft]");
                        if (nickStart > -1) {
                            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.turntable_icon);
                            if (drawable != null) {
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                        drawable.getIntrinsicHeight());
                            }
                            CustomImageSpan customImageSpan = new CustomImageSpan(drawable, 2, 0, ResolutionUtils.convertDpToPixel(7f, getActivity()));
                            spannable.setSpan(customImageSpan, nickStart, nickStart + "[lft]".length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    int start = message.text.indexOf(nickname);
                    // The nickname is bolded only when it is found and does not end exactly at the
                    // end of the text.
                    if(start >= 0&&(start + nickname.length()) < spannable.length()){
                        spannable.setSpan(new StyleSpan(Typeface.BOLD),
                                start, start + nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if(getActivity() != null){
                        spannable.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.live_common_color_9)), 0,
                                spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    EntLiveDataRecorder.getInstance().record("key_hot_ball_broadcast");
                } else if (item.priority == Priority.COMBOTASK){
                    // For a combo task with level above 0, the level is recorded under one of two
                    // keys (below 6 or not) and the medal is shown. The level is used as an index
                    // into ComboTaskMedalResId and must be within that array.
                    int currentLevel = ((TaskChannelMessage)message).getLevel();
                    if (currentLevel > 0) {
                        if(currentLevel < 6) {
                            EntLiveDataRecorder.getInstance().record("key_ariplane_task");
                        } else {
                            EntLiveDataRecorder.getInstance().record("key_platform_ariplane_task");
                        }
                        mRootView.findViewById(R.id.comboTask_medal_fl).setVisibility(View.VISIBLE);
                        comboTaskMedal.setBackgroundResource(TaskCommon.ComboTaskMedalResId[currentLevel]);
                        startComboTaskEffect(comboTaskEffectRiv);
                    }
                    // The text gets the formatted nick in front, but if the message already
                    // carries a spannable, that spannable is returned as it is.
                    message.text = message.getFormatNick() + " " + message.text;
                    spannable = message.spannable;
                    if (spannable == null) {
                        spannable = new SpannableStringBuilder(message.text);
                    }
                }else {
                    if(message.spannable != null){
                        spannable = message.spannable;
                    }else{
                        spannable = parseHeaderMessage(message);
                    }
                }
                break;
            // NOBLE always rebuilds through parseHeaderMessage, even when the message already has
            // a spannable.
            case NOBLE:
                spannable = parseHeaderMessage(message);
                break;
            // Any other priority keeps a ready-made spannable, or builds one with the header when
            // there is none.
            default:
                if(message.spannable != null){
                    spannable = message.spannable;
                }else{
                    spannable = parseHeaderMessage(message);
                }
                break;
        }
        return spannable;
    }

    /**
     * Puts the formatted nick in front of the text, colors the whole spannable, and lets the chat
     * model add header icons. The model may return a different builder.
     */
    private SpannableStringBuilder parseHeaderMessage(ChannelMessage message){
        SpannableStringBuilder spannable = null;
        // The text is changed in place, so a message parsed twice would get the nick twice.
        message.text = message.getFormatNick() + " " + message.text;
        spannable = message.spannable;
        if (spannable == null) {
            spannable = new SpannableStringBuilder(message.text);
        }
        // Game-type and ETPlanB rooms get the dark color; all other rooms get the common live text
        // color.
        if(mPublicChatModel != null && mPublicChatModel.isGameTypeOrETPlanBType()){
            spannable.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.common_color_1d1d1d)), 0,
                    spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            spannable.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.live_common_color_9)), 0,
                    spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if(mPublicChatModel != null){
            spannable = mPublicChatModel.parseMessageHeaderIcon(message, spannable);
        }
        return spannable;
    }

    /**
     * Colors the whole text and then shortens the nickname inside it. For a 16-character nickname,
     * the first 10 characters plus "..." replace it and are bolded.
     */
    private SpannableStringBuilder limitNickname(SpannableStringBuilder spannable, String nickname) {
        if(TextUtils.isEmpty(spannable)){
            return spannable;
        }
        spannable.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.live_common_color_9)), 0,
                spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (TextUtils.isEmpty(nickname)) {
            return spannable;
        }
        // Line separators are removed before measuring, so a nickname that only looks long because
        // of a line break is not cut.
        String newNickname = nickname.replace(System.getProperty("line.separator"), "");
        if (newNickname.length() > NICKNAME_LENGTH_LIMIT) {
            newNickname = newNickname.substring(0, NICKNAME_LENGTH_LIMIT - 3);
            newNickname += "...";
        }

        // The search uses the nickname as given, and the replacement happens only if it is found
        // and does not end at the last character.
        int index = spannable.toString().indexOf(nickname);
        if(index >= 0 && (index + nickname.length()) < spannable.length()){
            spannable.replace(index, index + nickname.length(), newNickname);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), index, index + newNickname.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Only posts the show or hide state on the bus; whoever listens decides how to show or hide
     * the strip.
     */
    private void showRevenueMarque(boolean show){
        RxBus.getDefault().post(new IPublicChatBroadcastClient_onShowRevenueMarque_EventArgs(show));
    }

    /**
     * Synchronous subscriber on the plugin bus that forwards the message and its priority to the
     * direct append method.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void appendRevenueMessage(IPublicChatBroadcastClient_appendRevenueMessage_EventArgs events) {
        ChannelMessage msg = events.mMsg;
        Priority priority = events.mPriority;
        appendRevenueMessage(msg, priority);
    }


    @BusEvent
    public void reciveChannelPkMvpMarqueeMsg(ChannelPKMvpMarqueeMsg msg){
        if (!isLandScape()) {
            TaskChannelMessage message = new TaskChannelMessage();
            message.nickname = msg.nickName;
            message.nobleLevel = 0;
            message.type = TaskChannelMessage.MessageType.channelPK;
            message.time = msg.time;
            appendRevenueMessage(message, Priority.CHANNELPK);
        } else {//横屏弹幕
            ChannelPkMvpChannelMsg channelMsg = new ChannelPkMvpChannelMsg();
            channelMsg.nickname = msg.nickName;
            LiveDanMuUtil.getInstance().appendDanmu(channelMsg,getActivity());
        }
    }

    /**
     * Sorts a message into a queue and wakes the loop. It can be called from any thread that posts
     * these events.
     */
    public void appendRevenueMessage(ChannelMessage msg, Priority priority) {
        // All later changes to text and spannables work on what getInstanceCopy returns; a null
        // result drops the message.
        ChannelMessage message = msg.getInstanceCopy();
        if (message == null) {
            return;
        }
        MLog.info(TAG, "appendRevenueMessage msg = " + message);
        // The signed-in user's own messages are always accepted. Other users' messages are dropped
        // without notice once mCount reaches MAX_COUNT in the current window.
        if (message.uid == LoginUtil.getUid()) {
            mLastInsertQueueOrder += 1;
            QueueItem item = new QueueItem(message, priority, mLastInsertQueueOrder);
            mMySelftShowQueue.add(item);
            startMarque();
        } else {
            if (mCount < MAX_COUNT) {
                mLastInsertQueueOrder += 1;
                QueueItem item = new QueueItem(message, priority, mLastInsertQueueOrder);
                mMarqueShowQueue.add(item);
                startMarque();
            }
        }
    }

    /**
     * Ends the counting window: it clears only the other-user queue, restarts the order sequence
     * and marks the loop idle. Own messages stay queued.
     */
    private void resetQueue() {
        mMarqueShowQueue.clear();
        mLastInsertQueueOrder = 0;
        mCount = 0;
        isStop = true;
    }

    public void onDispose() {
        onDispose(true);
    }

    /**
     * Stops all scheduled work and releases the views. After the handlers are set to null,
     * startMarque does nothing, so messages appended later are never shown.
     */
    public void onDispose(boolean isDisposeChatModel) {
        ICoreManagerBase.removeClient(this);
        resetQueue();
        isStop = true;
        if (mMarqueLayout != null) {
            mMarqueLayout.reserverAnimation();
        }

        if (mMainHandler != null) {
            mMainHandler.removeCallbacks(mMarqueRun);
            mMainHandler.removeCallbacks(commomMarqueeRun);
        }
        if (mPublicChatModel != null && isDisposeChatModel) {
            mPublicChatModel.deInitModel();
        }

        if (mThreadHandle != null) {
            mThreadHandle.removeCallbacks(newMessage);
            mThreadHandle.removeCallbacks(mTimerRunner);
        }
        // The marquee and the handlers are nulled last, after their callbacks have been removed.
        mMarqueLayout = null;
        mMainHandler = null;
        mThreadHandle = null;
    }

    /**
     * Hides with GONE, so the strip also gives up its layout space.
     */
    public void setVisibility(boolean isShow) {
        if (mRootView != null) {
            mRootView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Spins the combo-task effect 0 to 360 degrees in 1 s; a repeat count of 5 gives six turns,
     * about 6 s in all.
     */
    private void startComboTaskEffect(RecycleImageView riv){
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(riv,"rotation",0,360);
        objectAnimator.setDuration(1000);
        objectAnimator.setRepeatCount(5);
        objectAnimator.start();
    }

}
