/*
 * Turns incoming channel messages into styled danmu (bullet-comment) entries and hands them to a
 * danmu view. appendDanmu and appendSpannableDanMu pick a priority, colors, icons and an optional
 * background by message type, then push a DanmuData into the blocking queue que. A single worker
 * thread started by checkTask takes one entry about every 300 ms, wraps it in a BitmapGunPowder
 * and files it into one of three lists (myDanmu, priorityDanmu, normalDanmu). The view later calls
 * an IDanmuOpenStatus with its free lines, and the push methods poll those lists and send rendered
 * powders to the view. The three lists and danmuCount are guarded by synchronizing on danmuCount,
 * and the door flag set by stopDanmu halts both the worker and the push methods.
 */
package com.yy.live.module.giftdanmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yy.live.module.giftdanmu.model.DanMuMedalParseManage;
import com.yy.live.module.pk.ChannelPkMvpChannelMsg;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.imageloader.ImageUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.EmoticonFilter;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.RichTextManager.Feature;
import com.yy.mobile.richtext.YGroupTicketFilter;
import com.yy.mobile.ui.basicfunction.danmu.DanmuOpenStatusType;
import com.yy.mobile.ui.basicfunction.danmu.filter.DanMuCommentFilter;
import com.yy.mobile.ui.basicgunview.IDanmukuView;
import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BitmapGunPowder;
import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.DanmuData;
import com.yy.mobile.ui.basicgunview.newgunpower.IDanmuOpenStatus;
import com.yy.mobile.ui.gift.message.ArGiftUpgradeMessage;
import com.yy.mobile.ui.publicchat.model.medal.LiveRoomLoadDrawableWrapper;
import com.yy.mobile.ui.publicchat.top.PublicChatBroadcastMessage;
import com.yy.mobile.ui.streamlight.EntIdentityIconSet;
import com.yy.mobile.ui.swivelChair.TurnChairMessage;
import com.yy.mobile.ui.turntable.TurnTableUtils;
import com.yy.mobile.ui.turntable.info.TurnTableTurMessage;
import com.yy.mobile.ui.utils.SafeDrawableUtils;
import com.yy.mobile.ui.utils.StringUtil;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.cavalier.TaskMessage;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.flower.FlowerChinneMessage;
import com.yymobile.core.gift.GiftChannelMessage;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.invincibledanmu.IInvincibleDanmuCore;
import com.yymobile.core.invincibledanmu.InvincibleDanmuInfo;
import com.yymobile.core.medal.MedalCenter;
import com.yymobile.core.messagequeue.BCItem;
import com.yymobile.core.noble.NobleChannelMessage;
import com.yymobile.core.noble.NobleHonorChangeWithoutGiftMessage;
import com.yymobile.core.noble.NobleLevelUpgradeChannelMessage;
import com.yymobile.core.noble.NobleTalkChannelMessage;
import com.yymobile.core.truelove.TrueLoveMessage;
import com.yymobile.liveapi.plugincenter.PluginPublicMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 封装了弹幕的组装与推送操作,方便调用使用
 */
public abstract class DanMuUtil {

    /**
     * Log tag shared by every MLog call in this class; the worker thread logs under its own tag
     * instead.
     */
    private static final String TAG = "DanMuUtil";

    /**
     * Placeholder text put into combo-gift broadcast lines and then covered by the gift image
     * span, so a span can be set at a known index without changing the text length.
     */
    private static final String GIFT_PLACE_HOLDER = "[gift]";
    /**
     * Placeholder for the broadcast-type icon at the start of broadcast lines; it is either
     * covered by an image span or deleted when no icon is available.
     */
    private static final String BCTYPE_PLACE_HOLDER = "[bc]";
    /**
     * Marker text in hot-ball broadcasts; getHotBallSpannable searches for it again after the text
     * is built so it can color that segment.
     */
    private static final String IN_CHANNEL_STR = "在频道";

    /**
     * Rich-text features passed to the spannable builders; filled once in the constructor with the
     * channel-ticket, emoticon and noble-emotion features.
     */
    private List<Feature> features;
    /**
     * Nickname cap for broadcast lines: a longer nick keeps its first 12 characters and gets "..."
     * added, so a 15-character nick becomes 12 characters plus "...".
     */
    private static final int maxNickLength = 12;
    /**
     * Every smile code from EmoticonFilter, used by the long-text truncation in appendDanmu so
     * that an emoticon code counts as one visible unit.
     */
    private HashSet<String> emotionMap;
    /**
     * Producer-consumer hand-off: the append methods add on the caller's thread, and only the
     * worker thread built in init takes from it. addGunPowder resets everything once it holds more
     * than 200 entries.
     */
    private BlockingQueue<DanmuData> que;
    /**
     * The worker thread; null means none is running, so checkTask creates one on the next append.
     * stopDanmu interrupts it and sets it back to null.
     */
    private Thread task;
    /**
     * Run flag for the worker loop and the push methods. init sets it true before starting the
     * thread, and stopDanmu sets it false so pushes stop at once.
     */
    private AtomicBoolean door = new AtomicBoolean(true);
    /**
     * The three ready lists filled by addDanmu. Reads, polls and clears happen while holding the
     * danmuCount lock, because the worker fills them while the view's callbacks drain them.
     */
    private LinkedList<BitmapGunPowder> priorityDanmu;
    private LinkedList<BitmapGunPowder> normalDanmu;
    private LinkedList<BitmapGunPowder> myDanmu;
    /**
     * Number of powders currently held in the three lists. The worker increments it per entry and
     * clears all lists when it reaches 80; each successful poll in a push method decrements it.
     * Also used as the lock object.
     */
    private AtomicInteger danmuCount = new AtomicInteger();
    /**
     * Passed to BitmapGunPowder.convert on every push so each powder is rendered for the kind of
     * view in use.
     */
    private boolean mSurfaceView = false;

    /**
     * Held weakly so this helper does not keep a destroyed view alive; every send checks that the
     * referent still exists.
     */
    private WeakReference<IDanmukuView> mDanmuView = null;

    /**
     * Side length in pixels of the broadcast-type icon (27 dp), computed once from the application
     * context when the class loads.
     */
    private static final int imgSize = (int)ResolutionUtils.convertDpToPixel(27, BasicConfig.getInstance().getAppContext());

    private TextView mDanmuTextView;
    /**
     * Text size in sp applied to the shared danmu TextView each time checkValid runs, so a new
     * value takes effect on the next appended message.
     */
    private int mDanmuTextSize = 14;

    public int getDanmuTextSize() {
        return mDanmuTextSize;
    }

    public void setDanmuTextSize(int danmuTextSize) {
        this.mDanmuTextSize = danmuTextSize;
    }

    /**
     * Reads the stored enabled flag here, so a new instance starts with whatever setDanmuEnabled
     * last saved (true if nothing was ever saved).
     */
    protected DanMuUtil() {
        features = new ArrayList<Feature>();
        emotionMap = new HashSet<String>(500);
        features.add(Feature.CHANNELAIRTICKET);
        features.add(Feature.EMOTICON);
        features.add(Feature.NOBLEGIFEMOTION);
        // The emoticon set is filled once from EmoticonFilter; the truncation loop only ever looks
        // up 4- or 5-character substrings that start with '/'.
        emotionMap.addAll(Arrays.asList(EmoticonFilter.getAllSmileCodes()));
        que = new LinkedBlockingQueue<DanmuData>();
        priorityDanmu = new LinkedList<BitmapGunPowder>();
        normalDanmu = new LinkedList<BitmapGunPowder>();
        myDanmu = new LinkedList<BitmapGunPowder>();
        mDanmuEnabled = isDanmuEnabledFromPreference();
        MLog.info(TAG, "init DanmuEnabled:"+mDanmuEnabled);
    }

    /**
     * 是否允许滑动横屏的时候显示弹幕,默认是不允许的
     */
    public static boolean getDanmuEnabledOnSlideShow() {
        return false;
    }

    /**
     * 是否允许滑动关闭的时候显示弹幕,默认是允许
     */
    public static boolean getDanmuEnabledOnSlideHide() {
        return true;
    }

    public boolean isSurfaceView() {
        return mSurfaceView;
    }

    public void setSurfaceView(boolean isSurfaceView) {
        this.mSurfaceView = isSurfaceView;
    }

    /**
     * Returns null both when no view was ever set and when the weakly held view has been
     * collected, so callers must null-check.
     */
    public IDanmukuView getDanmuView() {
        if (mDanmuView != null && mDanmuView.get() != null) {
            return mDanmuView.get();
        } else {
            return null;
        }
    }

    /**
     * Wraps the view in a new weak reference every time; passing null leaves a reference whose
     * get() is null, which getDanmuView reports as null.
     */
    public void setDanmuView(IDanmukuView danmuView) {
        this.mDanmuView = new WeakReference<IDanmukuView>(danmuView);
    }

    /**
     * Looks up the noble icon for the message's level (with 46 as the second argument) and lets
     * the message build its own spannable around that icon.
     */
    private Spannable onAppendNobleLevelUpgradeChannelMessage(Context context, NobleLevelUpgradeChannelMessage message) {
        int resNobleIcon = EntIdentityIconSet.getIconResId(message.nobleLevel, 46);
        Spannable sp = message.getSpannableString(context, resNobleIcon);
        return sp;
    }

    /**
     * Builds "nick 送 " plus a marker, then covers each marker match with a 20 dp flower image (the
     * rose variant for true-love level). The nickname is cut to nickLength on the message object
     * itself, so later code sees the shortened name.
     */
    private Spannable onAppendFlowerChinneMessage(Context context, FlowerChinneMessage message) {
        final String REPLACE_STR_FILTER = "REPLACE_IMGE_FLAG";
        StringBuilder sb = new StringBuilder();
        if (!FP.empty(message.nickname)) {
            // Truncation writes back into the message: a 10-character nickname becomes its first 7
            // characters for every later use of this message.
            if (message.nickname.length() > nickLength) {
                message.nickname = message.nickname.substring(0, nickLength);
            }
            sb.append(message.nickname);
            sb.append(" 送 ");
        }
        int res = R.drawable.icon_xiao_hua;
        if (message.isTrueLoveLv) {
            res = R.drawable.icon_xiao_hua_rose;
        }
        sb.append(REPLACE_STR_FILTER); //鲜花
        Spannable sp = new SpannableString(sb.toString());
        // Colors are set before the image span so that the nickname lookup in setSpanColor runs on
        // the plain text that still contains the marker.
        sp = setSpanColor(message, sp,Color.parseColor("#6DEAFF"),Color.parseColor("#6DEAFF"));
        Pattern p = Pattern.compile(REPLACE_STR_FILTER);
        Matcher m = p.matcher(sb);
        while (m.find()) {
            // If the nickname itself contains the marker text, no image span is set for any match,
            // and the marker stays visible as plain text.
            if (message.nickname == null || !message.nickname.contains(REPLACE_STR_FILTER)) {
                int mGiftMessageImageSize = (int)ResolutionUtils.convertDpToPixel(20, context);
                BitmapDrawable bd = ImageUtil.getBitmapDrawableFromResource(mGiftMessageImageSize, mGiftMessageImageSize, res);
                bd.setBounds(0, 0, mGiftMessageImageSize, mGiftMessageImageSize);
                CustomImageSpan imageSpan = new CustomImageSpan(bd, 2.0F);
                sp.setSpan(imageSpan, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sp;
    }

    /**
     * Returns null when the gift text is empty. Otherwise it finds "{giftTypeId}" in the text and
     * covers it with the gift icon, then lets loadMedal put the medal over the first character.
     * Any failure while doing this is logged, and the spannable is returned with whatever spans
     * were set before the failure.
     */
    public SpannableString getSpannableString(Context context, int loadingImgResId, int defaultXZ, int width, int height, GiftChannelMessage item) {
        if (FP.empty(item.text)) {
            return null;
        }

        int startIndex = 0;
        SpannableString sp = new SpannableString(item.text);

        int type = item.giftTypeId;
        String giftIconUrl = GiftConfigParser.getInstance().getGiftIconPath(type);
        // With no icon path for this gift type, the plain text is returned with no gift or medal
        // image.
        if (giftIconUrl != null) {
            try {
                ImageConfig config = new ImageConfig(width, height);
                Drawable giftDrawable = ImageLoader.getBitmapFromCache(giftIconUrl, config);
                // Icon lookup order: the exact width and height, then the small image config, and
                // last a background preload at the requested size while the loading drawable is
                // shown. A later message of the same type then finds the icon in cache.
                if (giftDrawable == null) {
                    giftDrawable = ImageLoader.getBitmapFromCache(giftIconUrl, ImageConfig.smallImageConfig());
                    if (giftDrawable == null) {
                        ImageLoader.preloadBitmap(giftIconUrl, config, loadingImgResId);//loadingImgResId 加载时图、失败图
                        giftDrawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(context, loadingImgResId);
                    }
                }
                giftDrawable.setBounds(0, 0, width, height);
                // For giftTypeId 20 the placeholder is "{20}", so the span covers those four
                // characters. The bounds check skips the span when the placeholder is absent
                // (indexOf returns -1).
                String replace = "{" + type + "}";
                startIndex = sp.toString().indexOf(replace);
                int endIndex = startIndex + replace.length();
                if (startIndex > -1 && sp.length() >= endIndex) {
                    sp.setSpan(new CustomImageSpan(giftDrawable, 2.0F), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                loadMedal(context, sp, defaultXZ, width, height, item.medalUrl);
            } catch (Throwable t) {
                MLog.error(TAG, t);
            }
        }
        return sp;
    }

    /**
     * Does nothing for an empty medal URL. Otherwise it starts a full-size preload, uses a cached
     * copy if one exists or else the default resource, and always draws the medal at 50.5 x 21.5
     * dp over character 0, whatever width and height were passed in.
     */
    public void loadMedal(Context context, SpannableString sp, int defalutImgResId, int width, int height, String medlUrl) {
        if (FP.empty(medlUrl)) {
            return;
        }
        ImageLoader.preloadBitmap(medlUrl, ImageConfig.fullImageConfig(), defalutImgResId);
        BitmapDrawable medalDrawable = ImageLoader.getBitmapFromCache(medlUrl, ImageConfig.fullImageConfig());
        if (medalDrawable == null) {
            medalDrawable = ImageUtil.getBitmapDrawableFromResource(width, height, defalutImgResId);
        }
        int newWidth = (int)ResolutionUtils.convertDpToPixel(50.5f, context);
        int newHeight = (int)ResolutionUtils.convertDpToPixel(21.5f, context);
        medalDrawable.setBounds(0, 0, newWidth, newHeight);
        // Covers only the first character of the text, so the message text must begin with a
        // character meant to be hidden under the medal.
        sp.setSpan(new CustomImageSpan(medalDrawable, 2.0F), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Builds and queues a gift danmu. appendDanmu calls it right away when the icon is cached, or
     * from the image-load callback once the icon has been fetched.
     */
    public void initGift(GiftChannelMessage message, Context context) {
        // Icon side is 20 dp plus 1 pixel; the same size is used for both width and height.
        int mGiftMessageImageSize = (int)ResolutionUtils.convertDpToPixel(20, context) + 1;
        Spannable spannable = getSpannableString(context, R.drawable.lr_ic_default_gift,
                R.drawable.xunzhang_default_bitmap, mGiftMessageImageSize, mGiftMessageImageSize, message);
        // For combo gifts the count between the last "X" and the last "组" is enlarged to 19 dp;
        // for text ending "X5组" only the "5" grows. Both markers must be in the text, with "X"
        // before "组".
        if (message.type == GiftChannelMessage.GiftType.ComboGift) {
            int x = message.text.lastIndexOf("X");
            int zu = message.text.lastIndexOf("组");
            spannable.setSpan(new AbsoluteSizeSpan(19, true), x + 1, zu, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannable = addMentel(message, spannable, context);
        spannable = setSpanColor(message,spannable,Color.parseColor("#6DEAFF"),Color.parseColor("#7bf0d6"));
        // Gift danmu go in at priority 2 with the isGiftMessage flag set and no background
        // drawable.
        addGunPowder(spannable, 2, Color.parseColor("#7bf0d6"), 0, message.uid, -1, "", message.pureText, message.isReplay,true,false);
    }


    /**
     * Returns the resource scaled to w x h dp, cached under a key made by joining the resource id
     * with the pixel sizes. Resource 123 at 54 x 54 px uses the key "1235454". If the base image
     * cannot be loaded, null is returned.
     */
    public Drawable getFixedSizedNobleImage(int reSource,int w, int h,Context context) {
        BitmapDrawable baseImage = ImageLoader.getBitmapDrawableFromResource(reSource,ImageConfig.fullImageConfig());
        BitmapDrawable reSize = null;
        int tw = (int)ResolutionUtils.convertDpToPixel(w, context);
        int th = (int)ResolutionUtils.convertDpToPixel(h, context);
        if (baseImage != null) {
            // A cache hit reuses the earlier scaled copy, so createScaledBitmap runs only once per
            // resource and size.
            reSize = ImageLoader.getBitmapFromCache(reSource+""+tw+th);
            if (reSize == null) {
                Bitmap bitmap = baseImage.getBitmap();
                if(bitmap==null){
                    return null;
                }
                // Scaling uses filtering (the last argument true). The result is cached before its
                // bounds are set, so every later hit gets its bounds reset here too.
                bitmap = Bitmap.createScaledBitmap(bitmap, tw, th, true);
                reSize = new BitmapDrawable(context.getResources(),bitmap);
                ImageLoader.addBitmapToCache(reSource+""+tw+th,reSize);
            }
            reSize.setBounds(0, 0, reSize.getIntrinsicWidth(), reSize.getIntrinsicHeight());
        }
        // Falls back to the unscaled base drawable only when no scaled copy exists; with a missing
        // base image both are null and so is the result.
        return reSize != null ? reSize : baseImage;
    }

    /**
     * 从布局中创建弹幕绘制用的TextView,并设置字体大小
     */
    private void initDanmuTextView(Context context) {
        // The TextView is inflated once and reused for every powder the worker builds; clear()
        // drops it so the next checkValid inflates a fresh one.
        if (mDanmuTextView == null) {
            try {
                LayoutInflater inflater = (LayoutInflater) BasicConfig.getInstance().getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.danmu_message_item, null);
                mDanmuTextView = (TextView) view.findViewById(R.id.tv_danmu_content);
            } catch (Throwable t) {
                MLog.error(TAG, t);
            }
        }
        // Runs on every call, not only after inflation, so a changed text size takes effect on the
        // next message.
        mDanmuTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDanmuTextSize());
    }


    /**
     * Drops the shared TextView and the medal parser. The parser is static, so clearing it here
     * affects every instance, and addMentel rebuilds it on next use.
     */
    public void clear() {
       mDanmuTextView = null;
       mParseManage = null;


       if(MLog.isLogLevelAboveDebug()) {
           MLog.debug(TAG," clearPublicChatMedal ");
       }
    }

    /**
     * Nickname cap for channel messages: longer names keep their first 7 characters, with no
     * ellipsis.
     */
    private int nickLength = 7;//昵称显示最大值

    private boolean ignoreOrientation = false;

    public void setIgnoreOrientation(boolean ignoreOrientation) {
        this.ignoreOrientation = ignoreOrientation;
    }

    /**
     * Main entry: routes by message type, builds the styled text, adds medals and colors, and
     * queues it with a type-specific priority and background. Several branches queue nothing while
     * a medal activity is active (MedalCenter.isActMedal). The method always ends by making sure
     * the worker thread is running, unless a branch returns early.
     */
    public void appendDanmu(final ChannelMessage channelMessage, final Context context) {
        // checkValid prepares the text helpers before it checks the flags, so even a disabled or
        // closed state leaves the TextView ready; nothing is queued in that state.
        if (!checkValid(context))
            return;
        MLog.debug(TAG, "channelMessage: %s", channelMessage);
        // The anchor-live comment filter is checked first and overrides every type-based branch
        // below; matched messages go in at priority 100 in white.
        if (DanMuCommentFilter.INSTANCE.interceptAnchorLiveFilter(channelMessage)){
            Spannable spannable = DanMuCommentFilter.INSTANCE.getSpannable(context, channelMessage, features);
            if (spannable != null){
                addGunPowder(spannable, 100, Color.parseColor("#ffffff"), 0, channelMessage.uid, -1, "", channelMessage.pureText, channelMessage.isReplay,false,false);
            }
        } else if (channelMessage instanceof GiftChannelMessage) {
            // While running-water gift messages are unsubscribed, only combo gifts still produce a
            // danmu.
            if (LiveDanMuUtil.isInUnNeedSubcribeList(LiveDanMuUtil.unSubscribeRunningWaterGiftType)
                    && ((GiftChannelMessage) channelMessage).type != GiftChannelMessage.GiftType.ComboGift) {
                return;
            }
            // For replayed gifts the nickname, cut to nickLength, is put in front of the text
            // unless the text already contains it. For a name "ABCDEFGHIJ" and text "sent a rose"
            // the result is "ABCDEFG sent a rose".
            if(channelMessage.isReplay && channelMessage.nickname!=null){
                String nickName = channelMessage.nickname;
                if (nickName.length() > nickLength) {
                    nickName = nickName.substring(0, nickLength);
                }
                if (StringUtils.isNullOrEmpty(nickName) || channelMessage.text.contains(nickName)) {
                    // 文本中已有昵称
                } else {
                    channelMessage.text = nickName + " " + channelMessage.text;
                }
            }

            // The icon is checked in cache at 23 dp plus 1 pixel. initGift itself builds at 20 dp
            // plus 1, so the cache hit here only decides between building now and waiting for the
            // download.
            int mGiftMessageImageSize = (int)ResolutionUtils.convertDpToPixel(23, context) + 1;
            final int type = ((GiftChannelMessage) channelMessage).giftTypeId;
            final String giftIconUrl = GiftConfigParser.getInstance().getGiftIconPath(type);
            ImageConfig config = new ImageConfig(mGiftMessageImageSize, mGiftMessageImageSize);
            BitmapDrawable giftDrawable = ImageLoader.getBitmapFromCache(giftIconUrl, config);
            final ImageConfig finalConfig = config;
            // When the icon is not cached, the danmu is built only after the download finishes, on
            // the loader's callback. If the load fails, nothing is queued for this message.
            if (giftIconUrl != null && giftDrawable == null) {
                ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(), giftIconUrl, new ImageLoader.BitmapLoadListener() {
                    @Override
                    public void onResourceReady(Bitmap resource) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), resource);
                        ImageLoader.addBitmapToCache(giftIconUrl, bitmapDrawable, finalConfig);
                        initGift((GiftChannelMessage) channelMessage, context);
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                    }
                });
            } else {
                initGift((GiftChannelMessage) channelMessage, context);
            }

        } else if (channelMessage instanceof NobleChannelMessage) {
            // Noble messages are shown as "nickname：text" through the shared rich-text features,
            // at priority 2.
            String tmp = channelMessage.nickname + "：" + channelMessage.text;
            Spannable spannable = DanmuTextManager.getSpannableString(context, tmp, features);

            spannable = addMentel(channelMessage, spannable, context);
            spannable = setSpanColor(channelMessage,spannable,Color.parseColor("#6DEAFF"),Color.parseColor("#7bf0d6"));

            if(!MedalCenter.getInstance().isActMedal()) {
                addGunPowder(spannable, 2, Color.parseColor("#7bf0d6"), 0, channelMessage.uid, -1, "", channelMessage.pureText, channelMessage.isReplay,false,false);
            }

        } else if (channelMessage instanceof NobleTalkChannelMessage) {
            String tmp = channelMessage.nickname + "：" + channelMessage.text;
            Spannable spannable = DanmuTextManager.getSpannableString(context, tmp, features);

            spannable = addMentel(channelMessage, spannable, context);
            // Noble talk messages use resource colors for name and text, and a dedicated
            // background drawable.
            spannable = setSpanColorAndBackground(channelMessage,spannable,context.getResources().getColor(R.color.treehole_name)
                    ,context.getResources().getColor(R.color.common_color_11_live));

            if(!MedalCenter.getInstance().isActMedal()) {
                addGunPowder(spannable, 2, Color.parseColor("#7bf0d6"), 0, channelMessage.uid, -1, "", channelMessage.pureText, channelMessage.isReplay,false,false,
                        ContextCompat.getDrawable(context, R.drawable.live_noble_talk_channel_message_text_bg));
            }


        } else if (channelMessage instanceof PublicChatBroadcastMessage) {
            // A broadcast without an inner BCItem is dropped. The background is chosen by bcType:
            // 0 plane, 1 hot ball, any other value the orange one.
            BCItem bcItem = (BCItem) ((PublicChatBroadcastMessage) channelMessage).mChatBCWrapper.getInnerEntity();
            if (bcItem == null) return;
            Spannable spannable = getBroadCastDanMuSpannable(context, bcItem);
            Drawable bgDrawable;
            if (bcItem.bcType == 0) {
                bgDrawable = ContextCompat.getDrawable(context, R.drawable.live_danmu_broadcast_plane_gift_bg);
            } else if (bcItem.bcType == 1){
                bgDrawable = ContextCompat.getDrawable(context, R.drawable.live_danmu_broadcast_hotball_gift_bg);
            } else {
                bgDrawable = ContextCompat.getDrawable(context, R.drawable.live_danmu_broadcast_orange_bg);
            }
            addGunPowder(spannable, 0, Color.parseColor("#ffffff"), 0, channelMessage.uid, -1, "", channelMessage.pureText, channelMessage.isReplay,false,false,bgDrawable);

        } else if (channelMessage instanceof FlowerChinneMessage) {
            Spannable spannable = onAppendFlowerChinneMessage(context, (FlowerChinneMessage) channelMessage);
            spannable = addMentel(channelMessage, spannable, context);
            spannable = setSpanColor(channelMessage,spannable,Color.parseColor("#6DEAFF"),Color.parseColor("#6DEAFF"));

            if(!MedalCenter.getInstance().isActMedal()) {
                addGunPowder(spannable, 2, Color.parseColor("#6DEAFF"), 0, channelMessage.uid, -1, "", channelMessage.pureText, channelMessage.isReplay,true,false);
            }


        } else if (channelMessage instanceof NobleLevelUpgradeChannelMessage) {
            Spannable spannable = onAppendNobleLevelUpgradeChannelMessage(context, (NobleLevelUpgradeChannelMessage) channelMessage);
            spannable = setSpanColor(channelMessage,spannable,Color.parseColor("#6DEAFF"),Color.parseColor("#7bf0d6"));

            if(!MedalCenter.getInstance().isActMedal()) {
                addGunPowder(spannable, 3, Color.parseColor("#7bf0d6"), 0, channelMessage.uid, -1, "", channelMessage.pureText, channelMessage.isReplay,false,false);
            }


        } else if (channelMessage instanceof NobleHonorChangeWithoutGiftMessage) {
            // Rewrites the text from the honor fields by messageType (1, 2, 5, 6). Any other type
            // keeps the received text, and so does type 6 when bigpayMonth is 0 or less and
            // allMoney is 0 or less.
            NobleHonorChangeWithoutGiftMessage msg = (NobleHonorChangeWithoutGiftMessage) channelMessage;
            String source = msg.source.equals("PC")?"PC":"手机端";
            switch (msg.messageType) {
                case 1:
                    msg.text = "今天首次"+source+"登录，涨荣耀值"+msg.increaseHonor;
                    break;
                case 2:
                    msg.text = "今天首次"+source+"送礼，涨荣耀值"+msg.increaseHonor;
                    break;
                case 5:
                    msg.text = "累计登录"+msg.logionDaySum+"天，今天首次"+source+"登录，涨荣耀值"+msg.increaseHonor;
                    break;
                case 6:
                    if(msg.bigpayMonth<=0 && msg.allMoney>0){
                        msg.text = "消费额"+msg.allMoney+"，今天首次"+source+"送礼，涨荣耀值"+msg.increaseHonor;
                    } else if(msg.bigpayMonth>0){
                        msg.text = "今天首次"+source+"送礼，涨荣耀值"+msg.increaseHonor;
                    }
                    break;

            }
            // The "noble" prefix is a fixed five-character slot that the level icon covers later,
            // so the icon sits before the nickname.
            msg.text = "noble"+msg.nickname+" "+msg.text;
            Spannable sp = RichTextManager.getInstance().getSpannableString(context,msg.text,features);
            // The first "荣耀值" (three characters) is covered by the honor icon, so the span ends at
            // start + 3.
            int start = msg.text.indexOf("荣耀值");
            if(start>=0){
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_nobel_honor);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                CustomImageSpan imgSpan1 = new CustomImageSpan(drawable, 2.0F);
                sp.setSpan(imgSpan1, start, start+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The level icon is scaled to 18 x 18 dp. If it cannot be loaded the drawable is null,
            // and the span is still set with it.
            Drawable drawable = getFixedSizedNobleImage(EntIdentityIconSet.getIconResId(((NobleHonorChangeWithoutGiftMessage) channelMessage).nobleLevel),18,18,context);
            if (drawable != null) {
                drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            }
            sp.setSpan(new CustomImageSpan(drawable, 2, 0, ResolutionUtils.convertDpToPixel(6, context)), 0, "noble".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp = setSpanColor(channelMessage,sp,Color.parseColor("#6DEAFF"),Color.parseColor("#7bf0d6"));

            if(!MedalCenter.getInstance().isActMedal()) {
                // This branch adds straight to que at priority 3, skipping addGunPowder and its
                // 200-entry reset.
                que.add(new DanmuData(sp, channelMessage.pureText, 3, channelMessage.uid, channelMessage.isReplay));
            }


        } else if (channelMessage instanceof TurnTableTurMessage) {
            // Turntable text comes from the desc template in the message map. A missing or empty
            // desc drops the message.
            Map<String, String> map = ((TurnTableTurMessage) channelMessage).map;
            String name = map.get("name");
            String num = map.get("red_num");
            String desc = map.get("desc");
            String channel= map.get("ch_id");
            String left = map.get("left");

            if(desc == null || desc.length() == 0) {
                return;
            }

            StringBuilder sbText = new StringBuilder(desc);
            // "image" is put in front first, so every placeholder found afterwards sits at index 5
            // or later. That lets the "> 0" checks mean "found" (lastIndexOf gives -1 when
            // absent), and later the icon span covers exactly those five characters.
            sbText.insert(0, "image");

            int numIndex = sbText.lastIndexOf("[num]");
            int nameIndex = sbText.lastIndexOf("[name]");
            int channelIndex = sbText.lastIndexOf("[short_chId]");
            int leftIndex = sbText.lastIndexOf("left");

            // Replacing a placeholder shifts the text after it, so each later placeholder is
            // searched again just before its own replacement. Each placeholder's last occurrence
            // is the one replaced.
            if(numIndex > 0) {
                sbText.replace(numIndex, numIndex + "[num]".length(), num);
            }

            if(nameIndex > 0) {
                // Names of 12 characters or more are cut to 12 and get "...", so a 12-character
                // name also gains the ellipsis.
                if(name.length() >= 12){
                    name = name.substring(0, 12) + "...";
                }
                nameIndex = sbText.lastIndexOf("[name]");
                sbText.replace(nameIndex, nameIndex + "[name]".length(), name);
            }

            if(channelIndex > 0) {
                channelIndex = sbText.lastIndexOf("[short_chId]");
                sbText.replace(channelIndex, channelIndex + "[short_chId]".length(), channel);
            }

            // The "left" key is matched as plain text, so its last occurrence anywhere in the
            // built text is replaced by the map's left value.
            if(leftIndex > 0) {
                leftIndex = sbText.lastIndexOf("left");
                sbText.replace(leftIndex, leftIndex + "left".length(), left);
            }

            Spannable sp = DanmuTextManager.getSpannableString(context,sbText,features);
            Drawable drawable = context.getResources().getDrawable(R.drawable.turntable_toutiao);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            CustomImageSpan imgSpan = new CustomImageSpan(drawable, 2, 0, ResolutionUtils.convertDpToPixel(6, context));
            sp.setSpan(imgSpan, 0, "image".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp = setSpanColor(channelMessage,sp,Color.parseColor("#6DEAFF"),Color.parseColor("#7bf0d6"));

            if(!MedalCenter.getInstance().isActMedal()) {
                addGunPowder(sp, 0, Color.parseColor("#7bf0d6"), 0, channelMessage.uid, -1, sbText.toString(), channelMessage.pureText, channelMessage.isReplay,false,false);
            }


        } else if (channelMessage.channelMessageType.equals(ChannelMessage.ChannelMsgType.SHARE_MESSAGE_TYPE) || channelMessage.channelMessageType.equals(ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE)) {
            // Share and subscribe messages are matched by type string, not by class, and show
            // "nickname text" in one color at priority 0, with the full text as contend.
            channelMessage.text = channelMessage.nickname + " " + channelMessage.text;
            Spannable spannable = new SpannableStringBuilder(channelMessage.text);

            spannable = addMentel(channelMessage, spannable, context);
            spannable = setSpanColor(channelMessage,spannable,Color.parseColor("#6DEAFF"),Color.parseColor("#6DEAFF"));
            if(!MedalCenter.getInstance().isActMedal()) {
                addGunPowder(spannable, 0, Color.parseColor("#6DEAFF"), 0, channelMessage.uid, -1, spannable.toString(), channelMessage.pureText, channelMessage.isReplay,false,false);
            }
        } else if (channelMessage instanceof TurnChairMessage) {
            // Swivel-chair messages get one color over their whole text and no medal or nickname
            // styling.
            Spannable spannable = new SpannableStringBuilder(channelMessage.text);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#7bf0d6")), 0, channelMessage.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if(!MedalCenter.getInstance().isActMedal()) {
                addGunPowder(spannable, 0, Color.parseColor("#7bf0d6"), 0, channelMessage.uid, -1, spannable.toString(), channelMessage.pureText, channelMessage.isReplay,false,false);
            }

        } else if(channelMessage instanceof ChannelPkMvpChannelMsg) {
            // PK MVP messages are queued even while a medal activity is active, unlike most other
            // branches.
            String text = channelMessage.nickname + "成功抢夺坐席";
            Spannable spannable = new SpannableStringBuilder(text);
            spannable = setSpanColor(channelMessage, spannable,Color.parseColor("#6DEAFF"),Color.parseColor("#ffffff"));
            addGunPowder(spannable, 0, Color.parseColor("#6DEAFF"), 0, channelMessage.uid, -1, "", channelMessage.pureText, channelMessage.isReplay, true, false);
        } else if (channelMessage instanceof TaskMessage) { //以下是不在弹幕显示的信息
            return;
        } else if (channelMessage instanceof PluginPublicMessage) {
            return;
        } else if (channelMessage instanceof ArGiftUpgradeMessage) {
            return;
        } else if (channelMessage instanceof TrueLoveMessage) {
            return;
        } else {
            // Fallback for ordinary chat. A message that already carries a spannable is queued
            // unchanged with background -1, skipping the 200-entry reset, and returns right after
            // starting the worker.
            channelMessage.pureText = channelMessage.text;
            if (channelMessage.spannable != null) {
                DanmuData danmuData = new DanmuData(channelMessage.spannable, channelMessage.pureText, 0, -1L, channelMessage.isReplay);
                danmuData.backGround = -1;
                que.add(danmuData);
                checkTask(context);
                return;
            }
            boolean isAir = false;
            // Nickname is cut to 7 characters on the message object, then put in front of the
            // text, so later filters and the spannable see "nick text".
            if (channelMessage.nickname != null && channelMessage.nickname.length() > nickLength) {
                channelMessage.nickname = channelMessage.nickname.substring(0, nickLength);
            }
            if (channelMessage.nickname != null) {
                channelMessage.text = channelMessage.nickname + " " + channelMessage.text;
            }

            // Placeholder spannable, used only when the text is empty; every non-empty text branch
            // below replaces it.
            Spannable spannable = new SpannableStringBuilder("a");
            ((SpannableStringBuilder) spannable).append(channelMessage.nickname).append(" ").append(channelMessage.text);


            if (!TextUtils.isEmpty(channelMessage.text) && channelMessage.text != null) {
                // Y-group ticket messages are dropped. Channel ticket messages are rendered
                // through the rich-text features and flagged isAir, which gives them their own
                // queue path below.
                if (YGroupTicketFilter.isYGroupTicketMessage(channelMessage.text)) {
                    return;
                } else if (ChannelTicketFilter.isChannelTicketMessage(channelMessage.text)) {
                    spannable = DanmuTextManager.getSpannableString(context, channelMessage.text, features);
                    isAir = true;
                } else {
                    // Texts longer than 30 characters are cut to about 20 visible units. An
                    // emoticon code of 4 or 5 characters counts as one unit, and a '/' that starts
                    // no known code counts as nothing.
                    int maxLength = 20;
                    if (channelMessage.text.length() > 30) {
                        String tmp = channelMessage.text;
                        int count = 0;
                        int i = 0;
                        // The loop stops 5 characters before the end so the 5-character lookahead
                        // stays in bounds. With 35 plain characters, count reaches 20 at i = 20,
                        // the text becomes those 20 characters plus "...", 23 in all.
                        for (i = 0; i < tmp.length() - 5; i++) {
                            if (count >= maxLength) {
                                tmp = tmp.substring(0, i);
                                break;
                            }
                            if (tmp.charAt(i) == '/') {
                                String s = tmp.substring(i, i + 4);
                                if (emotionMap.contains(s)) {
                                    i = i + 3;
                                    count++;
                                    continue;
                                } else {
                                    s = tmp.substring(i, i + 5);
                                    if (emotionMap.contains(s)) {
                                        i = i + 4;
                                        count++;
                                        continue;
                                    }
                                }
                            } else {
                                count++;
                            }
                        }
                        // When fewer than 20 units were counted, the cut falls where the loop
                        // stopped, about 5 characters before the end.
                        if (count < maxLength) {
                            tmp = tmp.substring(0, i);
                        }

                        channelMessage.text = tmp + "...";
                    }
                    spannable = DanmuTextManager.getSpannableString(context, channelMessage.text, features);
                }
            }
            // Channel ticket messages are queued at priority 0 with isAir set and the text as
            // contend, even while a medal activity is active.
            if (isAir) {
                spannable = addMentel(channelMessage, spannable, context);

                spannable = setSpanColor(channelMessage, spannable,Color.parseColor("#6DEAFF"),Color.parseColor("#6DEAFF"));

                addGunPowder(spannable, 0, Color.parseColor("#6DEAFF"), 0, channelMessage.uid, -1, channelMessage.text, channelMessage.pureText, channelMessage.isReplay,false,isAir);
            }
            else {
                spannable = addMentel(channelMessage, spannable, context);
                if(!MedalCenter.getInstance().isActMedal()) {
                    // Other users' true-love messages go in at priority 3. Other users' plain chat
                    // goes in at priority 0 in white on the gift-message background.
                    if (LoginUtil.getUid() != channelMessage.uid) {
                        if (channelMessage.channelMessageType.equals(ChannelMessage.ChannelMsgType.TURE_LOVE_TYPE)){
                            spannable = setSpanColor(channelMessage, spannable,Color.parseColor("#6DEAFF"),Color.parseColor("#7bf0d6"));
                            addGunPowder(spannable, 3, Color.parseColor("#7bf0d6"), 0, channelMessage.uid, -1, "", channelMessage.pureText, channelMessage.isReplay,false,false);
                        }else {

                            spannable = setSpanColor(channelMessage, spannable,Color.parseColor("#6DEAFF"),Color.parseColor("#ffffff"));

                            addGunPowder(spannable, 0, Color.parseColor("#ffffff"), 0, channelMessage.uid, -1, "", channelMessage.pureText, channelMessage.isReplay,false,false,
                                    ContextCompat.getDrawable(context, R.drawable.public_chat_gift_message_bg));
                        }
                    } else {

                        spannable = setSpanColor(channelMessage, spannable, Color.parseColor("#6DEAFF"),Color.parseColor("#6DEAFF"));

                        // The current user's own messages go in at priority 100, which makes them
                        // land in priorityDanmu (or myDanmu) rather than normalDanmu.
                        addGunPowder(spannable, 100, Color.parseColor("#ffffff"), 0, channelMessage.uid, -1, "", channelMessage.pureText, channelMessage.isReplay, false, false,
                                ContextCompat.getDrawable(context, R.drawable.public_chat_gift_message_bg));

                    }
                }

            }

        }
        // Starts the worker only if none is running; the branches that return early skip this.
        checkTask(context);
    }

    // 处理带有spannable的弹幕
    public void appendSpannableDanMu(ChannelMessage channelMessage, Context context) {
        // Same routing as appendDanmu, but for messages whose text is already styled. It uses the
        // attached spannable, or plain text when none is attached, and only chooses priority,
        // color and flags. A message with neither spannable nor text is dropped.
        if (!checkValid(context)) {
            return;
        }
        Spannable spannable;
        if (channelMessage.spannable == null) {
            if (channelMessage.text == null) return;
            spannable = new SpannableStringBuilder(channelMessage.text);
        } else {
            spannable = channelMessage.spannable;
        }
        try {
            // For filter matches the filter's normal-user check, turned into a string, is passed
            // as contend.
            if (DanMuCommentFilter.INSTANCE.interceptAnchorLiveFilter(channelMessage)){
                spannable = DanMuCommentFilter.INSTANCE.getSpannable(context, channelMessage, features);
                if (spannable != null){
                    addGunPowder(spannable, 100, Color.parseColor("#ffffff"), 0, channelMessage.uid, -1, DanMuCommentFilter.INSTANCE.isNormalPeople(channelMessage) + "", channelMessage.pureText, channelMessage.isReplay, false, false);
                }
            } else if (channelMessage instanceof GiftChannelMessage) {
                addGunPowder(spannable, 2, Color.parseColor("#7bf0d6"), 0, channelMessage.uid, -1, "", channelMessage.pureText, channelMessage.isReplay, true, false);
            } else if (channelMessage instanceof NobleChannelMessage) {
                addGunPowder(spannable, 2, Color.parseColor("#7bf0d6"), 0, channelMessage.uid, -1, "", channelMessage.pureText, channelMessage.isReplay, false, false);
            } else if (channelMessage instanceof FlowerChinneMessage) {
                addGunPowder(spannable, 2, Color.parseColor("#6DEAFF"), 0, channelMessage.uid, -1, "", channelMessage.pureText, channelMessage.isReplay, true, false);
            } else if (channelMessage instanceof NobleLevelUpgradeChannelMessage) {
                addGunPowder(spannable, 3, Color.parseColor("#7bf0d6"), 0, channelMessage.uid, -1, "", channelMessage.pureText, channelMessage.isReplay, false, false);
            } else if (channelMessage instanceof NobleHonorChangeWithoutGiftMessage) {
                // The honor and fallback branches go through addDanMuData, so they pass through
                // the same 200-entry reset as the rest.
                addDanMuData(spannable, new DanmuData(spannable, channelMessage.pureText, 3, channelMessage.uid, channelMessage.isReplay));
            } else if (channelMessage instanceof TurnTableTurMessage) {
                addGunPowder(spannable, 0, Color.parseColor("#7bf0d6"), 0, channelMessage.uid, -1, spannable.toString(), channelMessage.pureText, channelMessage.isReplay, false, false);
            } else if (channelMessage.channelMessageType.equals(ChannelMessage.ChannelMsgType.SHARE_MESSAGE_TYPE) || channelMessage.channelMessageType.equals(ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE)) {
                addGunPowder(spannable, 0, Color.parseColor("#6DEAFF"), 0, channelMessage.uid, -1, spannable.toString(), channelMessage.pureText, channelMessage.isReplay, false, false);
            } else if (channelMessage instanceof TurnChairMessage) {
                addGunPowder(spannable, 0, Color.parseColor("#7bf0d6"), 0, channelMessage.uid, -1, spannable.toString(), channelMessage.pureText, channelMessage.isReplay, false, false);
            } else {
                // The DanmuData here carries the message's own spannable field, but addDanMuData
                // queues the spannable parameter. A message with only text therefore still shows
                // that text.
                DanmuData danmuData = new DanmuData(channelMessage.spannable, channelMessage.pureText, 0, -1L, channelMessage.isReplay);
                danmuData.backGround = -1;
                addDanMuData(spannable, danmuData);
            }
        } catch (Throwable e) {
            // Any exception while routing is logged and swallowed, and the worker check below
            // still runs.
            MLog.error(TAG, "appendSpannableDanMu: ", e);
        }
        checkTask(context);
    }


    /**
     * Copies the fields of a DanmuData into an addGunPowder call, using the separate span argument
     * instead of the data's own span.
     */
    private void addDanMuData(Spannable spannable, DanmuData data) {
        addGunPowder(spannable, data.priority, data.textColor, data.lineNum, data.senderUid, data.backGround, data.contend, data.pureText, data.isReplay, data.isGiftMessage, data.isAir);
    }

    /**
     * Runs the text setup on every append, then reports whether danmu are both enabled (the stored
     * user setting) and open (the runtime switch).
     */
    private boolean checkValid(final Context context) {
        DanmuTextManager.init();
        initDanmuTextView(context);
        return isDanmuEnabled() && isOpen();
    }

    /**
     * 添加弹幕展示任务
     */
    public synchronized void checkTask(final Context context) {
        // Synchronized so two appending threads cannot each see a null task and start two workers.
        if (task == null) {
            init(context);
        }
    }

    /**
     * One parser shared by all instances; created lazily with double-checked locking, which needs
     * this field to be volatile.
     */
    private static volatile DanMuMedalParseManage mParseManage;

    /**
     * Hands the text to the medal parser, which returns the spannable to use from then on; the
     * result replaces the caller's spannable.
     */
    private Spannable addMentel(ChannelMessage channelMessage, Spannable spMessage, Context context) {
        Spannable text;
        if (mParseManage == null) {
            synchronized (DanMuMedalParseManage.class) {
                if (mParseManage == null) {
                    mParseManage = new DanMuMedalParseManage();
                    mParseManage.initDanMuModelType();

                }
            }
        }
        text = mParseManage.parseDanMuSpannable(context, channelMessage, spMessage);
        return text;
    }

   /**
    * Paints the whole text in textColor, then paints the first occurrence of the nickname in
    * nicknameColor. For "Bob：hi" with nickname "Bob" the second span covers 0 to 3. A null
    * spannable returns null.
    */
   public Spannable setSpanColor(ChannelMessage channelMessage, Spannable spannable,int nicknameColor,int textColor){
       if (spannable == null) {
           return null;
       }
       spannable.setSpan(new ForegroundColorSpan(textColor), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
       // The nickname span is added after the full-length span, so it is layered over the text
       // color.
       if (!TextUtils.isEmpty(channelMessage.nickname)) {
           int idx = spannable.toString().indexOf(channelMessage.nickname);
           if (idx >= 0 && idx < spannable.length()) {
               spannable.setSpan(new ForegroundColorSpan(nicknameColor), idx, idx + channelMessage.nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
           }
       }
       return spannable;
   }


    /**
     * Picks a builder by bcType: 0 combo gift, 1 hot ball, 4 or 5 red packet. Any other value
     * returns null.
     */
    private SpannableStringBuilder getBroadCastDanMuSpannable(Context context, BCItem item) {
        if (item.bcType == 0) {
            return getCombGiftSpannable(item, context);
        } else if (item.bcType == 1) {
            return getHotBallSpannable(item, context);
        } else if (item.bcType == 4 || item.bcType == 5) {
            return getRedPacketSpannable(item, context);
        }
        return null;
    }

    /**
     * Builds "[bc]nick在频道sid" plus a fixed ending, in 13 dp white, with the gift icon over the
     * placeholder and the channel marker in yellow.
     */
    private SpannableStringBuilder getHotBallSpannable(BCItem item, Context context) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();

        String fromNick = TextUtils.isEmpty(item.fromNick) ? "" : item.fromNick;
        //fromNick为空时取extendInfo中的name
        if (TextUtils.isEmpty(fromNick)) {
            // With no fromNick, the nick comes from the extendInfo "name" entry, or an empty
            // string if that is empty too.
            fromNick = TextUtils.isEmpty(item.extendInfo.get("name")) ? "" : item.extendInfo.get("name");
        }

        if (fromNick.length() > maxNickLength) { //nick长度超12后面加...
            fromNick = fromNick.substring(0, maxNickLength) + "...";
        }

        spannable.append(BCTYPE_PLACE_HOLDER).append(fromNick).append(IN_CHANNEL_STR).append(String.valueOf(item.sid));


        // The cherry-blossom ending is used only when extendInfo is not empty and its native item
        // id passes the turntable check; otherwise the hot-balloon ending is used.
        if (FP.empty(item.extendInfo) || !TurnTableUtils.checkIsCherryBlossomsBroadcast(item.extendInfo.get("item_id_native"))) {
            spannable.append(" 送出浪漫奢华的热气球之约！");
        } else {
            spannable.append(" 送出浪漫奢华的浪漫樱花！");
        }

        int idxStart = 0;
        int idxEnd = spannable.toString().length();
        // Base size and color are set over the full text before the icon and marker spans, which
        // are added on top.
        spannable.setSpan(new AbsoluteSizeSpan(13, true), idxStart, idxEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), idxStart, idxEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The icon comes from the gift_id in extendInfo. Without a configured path the default
        // gift icon is used; with a path that is not cached yet, a preload starts and no icon is
        // shown this time.
        int giftType = StringUtils.safeParseInt(item.extendInfo.get("gift_id"));
        String giftIconUrl = GiftConfigParser.getInstance().getGiftIconPath(giftType);
        Drawable bcTypeDrawable;
        if (StringUtil.isNullOrEmpty(giftIconUrl)) {
            bcTypeDrawable = SafeDrawableUtils.getDrawable(R.drawable.lr_ic_default_gift);
        } else {
            bcTypeDrawable = ImageLoader.getBitmapFromCache(giftIconUrl, ImageConfig.smallImageConfig());
            if (null == bcTypeDrawable) {
                ImageLoader.preloadBitmap(giftIconUrl, ImageConfig.smallImageConfig(), R.drawable.lr_ic_default_gift);
            }
        }

        int idxBcIcon = spannable.toString().indexOf(BCTYPE_PLACE_HOLDER);
        if (bcTypeDrawable != null) {
            bcTypeDrawable.setBounds(0, 0, imgSize, imgSize);
            CustomImageSpan customImageSpan = new CustomImageSpan(bcTypeDrawable, 2, 0, 8);
            spannable.setSpan(customImageSpan, idxBcIcon, idxBcIcon + BCTYPE_PLACE_HOLDER.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // With no icon the placeholder is deleted, which shifts the rest of the text left.
            // This is why the channel marker is searched again afterwards.
            spannable.replace(idxBcIcon, idxBcIcon + BCTYPE_PLACE_HOLDER.length(), "");
        }

        int idxChannel = spannable.toString().indexOf(IN_CHANNEL_STR);
        int enIdxChannel = idxChannel + IN_CHANNEL_STR.length();
        spannable.setSpan(new AbsoluteSizeSpan(13, true), idxChannel, enIdxChannel, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe00b")), idxChannel, enIdxChannel, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannable;
    }

    /**
     * Builds "[bc]from  送给  to[gift]NxM组". Each part is sized and colored by searching for its
     * text; a plane icon goes over the first placeholder and the gift icon over the second.
     */
    protected SpannableStringBuilder getCombGiftSpannable(BCItem item, Context context) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();

        String fromNick = TextUtils.isEmpty(item.fromNick) ? "" : item.fromNick;
        if (fromNick.length() > maxNickLength) { //nick长度超12后面加...
            fromNick = fromNick.substring(0, maxNickLength) + "...";
        }
        String toNick = TextUtils.isEmpty(item.toNick) ? "" : item.toNick;
        if (toNick.length() > maxNickLength) {
            toNick = toNick.substring(0, maxNickLength) + "...";
        }
        spannable.append(BCTYPE_PLACE_HOLDER);
        spannable.append(fromNick);
        spannable.append("  送给  ");
        spannable.append(toNick);
        spannable.append(GIFT_PLACE_HOLDER);
        // For num 10 and comboNum 3 the count reads "10x3组".
        String giftInfo = item.num + "x" + item.comboNum + "组";
        spannable.append(giftInfo);

        Drawable bcTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_danmu_plane);

        int idxFromNick = spannable.toString().indexOf(fromNick);
        int enIdxFromNick = idxFromNick + fromNick.length();
        spannable.setSpan(new AbsoluteSizeSpan(13, true), idxFromNick, enIdxFromNick, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), idxFromNick, enIdxFromNick, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The send segment starts where the sender nick ends and covers four characters: the two
        // spaces and "送给" from the fixed joiner.
        int idxSend = enIdxFromNick;
        int enIdxSend = idxSend + 4;
        spannable.setSpan(new AbsoluteSizeSpan(11, true), idxSend, enIdxSend, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe00b")), idxSend, enIdxSend, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Found by first occurrence, so the receiver span falls wherever toNick first appears in
        // the built text.
        int idxToNick = spannable.toString().indexOf(toNick);
        int enIdxToNick = idxToNick + toNick.length();
        spannable.setSpan(new AbsoluteSizeSpan(13, true), idxToNick, enIdxToNick, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), idxToNick, enIdxToNick, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        int idxGiftInfo = spannable.toString().indexOf(giftInfo);
        int enIdxGiftInfo = idxGiftInfo + giftInfo.length();
        spannable.setSpan(new AbsoluteSizeSpan(13, true), idxGiftInfo, enIdxGiftInfo, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), idxGiftInfo, enIdxGiftInfo, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        final String giftIconUrl = GiftConfigParser.getInstance().getGiftIconPath(item.type);
        int mGiftMessageImageSize = (int)ResolutionUtils.convertDpToPixel(23, context) + 1;
        final ImageConfig config = new ImageConfig(mGiftMessageImageSize, mGiftMessageImageSize);
        Drawable giftDrawable = ImageLoader.getBitmapFromCache(giftIconUrl, config);

        // On a cache miss the icon is fetched in the background only to fill the cache; this line
        // shows the default gift icon, and later broadcasts of this gift get the real one.
        if (giftDrawable == null) {
            ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(), giftIconUrl, new ImageLoader.BitmapLoadListener() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), resource);
                    ImageLoader.addBitmapToCache(giftIconUrl, bitmapDrawable, config);
                }

                @Override
                public void onLoadFailed(Exception e) {
                }
            });
            giftDrawable = context.getResources().getDrawable(R.drawable.lr_ic_default_gift);
        }
        int idxGiftIcon = spannable.toString().indexOf(GIFT_PLACE_HOLDER);
        giftDrawable.setBounds(0, 0, mGiftMessageImageSize, mGiftMessageImageSize);
        CustomImageSpan giftImgSpan = new CustomImageSpan(giftDrawable, 2, 0, 0);
        spannable.setSpan(giftImgSpan, idxGiftIcon, idxGiftIcon + GIFT_PLACE_HOLDER.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The plane icon is drawn at imgSize with the same spacing arguments as the hot-ball icon.
        int idxBcIcon = spannable.toString().indexOf(BCTYPE_PLACE_HOLDER);
        if (bcTypeDrawable != null) {
            bcTypeDrawable.setBounds(0, 0, imgSize, imgSize);
            CustomImageSpan customImageSpan = new CustomImageSpan(bcTypeDrawable, 2, 0, 8);
            spannable.setSpan(customImageSpan, idxBcIcon, idxBcIcon + BCTYPE_PLACE_HOLDER.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.replace(idxBcIcon, idxBcIcon + BCTYPE_PLACE_HOLDER.length(), "");
        }


        return spannable;
    }

    /**
     * Builds "nick在toNick直播间…" with a 20 dp red-packet image over the flag word. Nicks of 7 or
     * more characters keep 7 and get "...", so "abcdefg" becomes "abcdefg...". Null nicks become
     * empty strings.
     */
    private SpannableStringBuilder getRedPacketSpannable(BCItem item, Context context) {
        String nick = item.fromNick != null ? item.fromNick : "";
        String toNick = item.toNick != null ? item.toNick : "";

        if (nick.length() >= 7) {
            nick = nick.substring(0, 7) + "...";
        }

        if (toNick.length() >= 7) {
            toNick = toNick.substring(0, 7) + "...";
        }

        String src = nick + "在" + toNick + "直播间任性狂撒巨额red_packet_flag 啦！";
        SpannableStringBuilder sp = new SpannableStringBuilder(src);
        String red_packet_flag = "red_packet_flag";
        Pattern p1 = Pattern.compile(red_packet_flag);
        Matcher m1 = p1.matcher(src);
        int width = (int)ResolutionUtils.convertDpToPixel(20, context);
        int height = (int)ResolutionUtils.convertDpToPixel(20, context);
        while (m1.find()) {
            BitmapDrawable bd = ImageUtil.getBitmapDrawableFromResource(width, height, R.drawable.red_packet_bg);
            bd.setBounds(0, 0, width, height);
            CustomImageSpan imageSpan = new CustomImageSpan(bd, 2.0F);
            sp.setSpan(imageSpan, m1.start(), m1.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

   /**
    * Same coloring as setSpanColor, but with resource colors annotated as color ints. Despite the
    * name it sets only foreground spans; the background comes from the drawable passed to
    * addGunPowder.
    */
   public Spannable setSpanColorAndBackground(ChannelMessage channelMessage, Spannable spannable, @ColorInt int nickNameColor, @ColorInt int textColor){
       if (spannable == null) {
           return null;
       }

       ForegroundColorSpan nameSpan = new ForegroundColorSpan(nickNameColor);
       ForegroundColorSpan textSpan = new ForegroundColorSpan(textColor);

       spannable.setSpan(textSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

       if (!TextUtils.isEmpty(channelMessage.nickname)) {
           int idx = spannable.toString().indexOf(channelMessage.nickname);
           if (idx >= 0 && idx < spannable.length()) {
               spannable.setSpan(nameSpan, idx, idx + channelMessage.nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

           }
       }
       return spannable;
   }

    /**
     * [添加弹幕]
     *
     * @param priority      [优先级]
     * @param color         [字体]
     * @param lineNum       [行号]
     * @param senderUid     [发送者id]
     * @param purelyText    [原文本信息]
     * @param isReplay      [是否回放弹幕]
     * @param isGiftMessage [是否礼物]
     */
    private void addGunPowder(Spannable span, int priority, int color, int lineNum, long senderUid, int backGround,
                              String contend, String purelyText, boolean isReplay, boolean isGiftMessage,boolean isAir) {
        // When more than 200 entries wait, everything is reset: stopDanmu stops the worker and
        // clears the queue and lists, and open(true) undoes the closed state stopDanmu leaves. The
        // new entry is still queued, and the next checkTask starts a fresh worker.
        if (que.size() > 200) {
            stopDanmu();
            open(true);
        }
        // The constructor gets priority, color, line and sender, and the remaining fields are set
        // one by one. The entry goes in with no background drawable.
        DanmuData danmuData = new DanmuData(span, purelyText, priority, color, lineNum, senderUid);
        danmuData.priority = priority;
        danmuData.contend = contend;
        danmuData.backGround = backGround;
        danmuData.isReplay = isReplay;
        danmuData.isGiftMessage = isGiftMessage;
        danmuData.isAir = isAir;
        danmuData.pureText = purelyText;
        que.add(danmuData);

    }


    /**
     * 添加带背景图的弹幕
     *
     * @param bgDrawable [弹幕背景]
     */
    private void addGunPowder(Spannable span, int priority, int color, int lineNum, long senderUid, int backGround,
                              String contend, String purelyText, boolean isReplay, boolean isGiftMessage,boolean isAir,Drawable bgDrawable) {
        // Same reset rule as the other overload. This one also attaches a background drawable that
        // the worker copies onto the powder.
        if (que.size() > 200) {
            stopDanmu();
            open(true);
        }
        DanmuData danmuData = new DanmuData(span, purelyText,priority, color, lineNum, senderUid);
        danmuData.priority = priority;
        danmuData.contend = contend;
        danmuData.backGround = backGround;
        danmuData.isReplay = isReplay;
        danmuData.isGiftMessage = isGiftMessage;
        danmuData.isAir = isAir;
        danmuData.pureText = purelyText;
        danmuData.bgDrawable = bgDrawable;
        que.add(danmuData);

    }


    /**
     * Creates and starts the worker. It blocks on que, converts each entry into a BitmapGunPowder
     * built with the shared TextView, files it into a list while holding the lock, and sleeps 300
     * ms between entries.
     */
    private void init(final Context context) {
        task = new Thread() {
            @Override
            public void run() {
                try {
                    BitmapGunPowder tmpPowder;
                    DanmuData tmp;
                    while (door.get()) {
                        // take() blocks while the queue is empty; stopDanmu's interrupt breaks it
                        // out with InterruptedException, which ends the thread.
                        tmp = que.take();
                        if (tmp != null) {
                            tmpPowder = new BitmapGunPowder(tmp.priority, tmp.backGround, tmp.contend, BasicConfig.getInstance().getAppContext(), mDanmuTextView);
                            tmpPowder.span = tmp.span;
                            tmpPowder.textColor = tmp.textColor;
                            tmpPowder.mTextSize = tmp.textSize;
                            tmpPowder.senderUid = tmp.senderUid;
                            tmpPowder.isReplay = tmp.isReplay;
                            tmpPowder.isGiftMessage = tmp.isGiftMessage;
                            tmpPowder.isAir=tmp.isAir;
                            tmpPowder.pureText = tmp.pureText;
                            tmpPowder.bgDrawable = tmp.bgDrawable;
                            // When 80 powders are already held, all three lists are emptied before
                            // the new one is added, so the total never goes above 80.
                            synchronized (danmuCount) {
                                if (danmuCount.get() >= 80) {
                                    priorityDanmu.clear();
                                    normalDanmu.clear();
                                    myDanmu.clear();
                                    danmuCount.set(0);
                                }
                                danmuCount.incrementAndGet();
                                addDanmu(tmpPowder);
                            }
                        }
                        // The pause caps intake at roughly one entry per 300 ms, whatever the
                        // arrival rate.
                        sleep(300);
                    }
                } catch (InterruptedException e) {
                    //线程中断，关闭线程有可能抛出这个异常
                    MLog.info("danmu_worker", "DanMu thread end normal");
                } catch (Throwable throwable) {
                    MLog.info("danmu_worker", "DanMu thread end error" + throwable.toString());
                }
            }
        };
        // The flag is set before the thread starts so the loop condition is true on its first
        // check, even after an earlier stopDanmu.
        door.set(true);
        task.start();
    }

    /**
     * A powder with isme set and p above 10 goes to myDanmu; otherwise p above 0 goes to
     * priorityDanmu and everything else to normalDanmu. The push methods drain them in that order.
     */
    private void addDanmu(BitmapGunPowder bitmapGunPowder) {
        if (bitmapGunPowder.isme && bitmapGunPowder.p > 10) {
            myDanmu.add(bitmapGunPowder);
        } else if (bitmapGunPowder.p > 0) {
            priorityDanmu.add(bitmapGunPowder);
        } else {
            normalDanmu.add(bitmapGunPowder);
        }
    }

    /**
     * Returns the line-filling strategy for a layout type. Each callback first checks the enabled
     * and open flags and ignores a null map.
     */
    public IDanmuOpenStatus getDanmuOpenStatus(@DanmuOpenStatusType int type) {
        switch (type) {
            // Type 2 fills only lines allowed by the current position, taking from myDanmu, then
            // priorityDanmu, then normalDanmu for each.
            case 2:
                return new IDanmuOpenStatus() {
                    @Override
                    public void getGunPower(HashMap<Integer, Boolean> map) {
                        if (!isDanmuEnabled() || !(isOpen()) || map == null) return;
                        pushDanmuForGameTemplate(map);
                    }
                };
            // Type 0 fills every free line the same way: myDanmu first, then priorityDanmu, then
            // normalDanmu.
            case 0:
                return new IDanmuOpenStatus() {
                    @Override
                    public void getGunPower(HashMap<Integer, Boolean> map) {
                        if (!isDanmuEnabled() || !(isOpen()) || map == null) return;
                        pushDanmuFromButtomToTop(map);
                    }
                };
            // Every other type fills the topmost line from the own and priority lists and the
            // other lines from normalDanmu only. When the invincible-danmu core exists and has
            // landscape invincible danmu turned on, those lines are filled from that core instead.
            default:
                return new IDanmuOpenStatus() {
                    @Override
                    public void getGunPower(HashMap<Integer, Boolean> map) {
                        if (!isDanmuEnabled() || !(isOpen()) || map == null) return;
                        if (ICoreManagerBase.getCore(IInvincibleDanmuCore.class) != null && ICoreManagerBase.getCore(IInvincibleDanmuCore.class).isOpenLandscapeInvincibleDanmu()) {
                            pushInvincibleDanmu(map);
                        } else {
                            pushDanmu(map);
                        }
                    }
                };
        }

    }

    /**
     * Reads the map as line index to free flag for keys 0 up to size - 1, walking from the highest
     * index down and sending at most one powder per free line.
     */
    private void pushDanmu(HashMap<Integer, Boolean> map) {
        BitmapGunPowder tmp = null;
        synchronized (danmuCount) {
            if (door.get()) {
                for (int i = map.size() - 1; i >= 0; i--) {
                    if (map.get(i)) {
                        if (i == map.size() - 1) {
                            //最大的一条数总是先用自己的
                            if (myDanmu.size() != 0) {
                                tmp = myDanmu.poll();
                            } else if (priorityDanmu.size() != 0) {
                                //如果自己的弹幕不存在,就去获取优先级弹幕
                                tmp = priorityDanmu.poll();
                            } else {
                                tmp = normalDanmu.poll();
                            }
                        } else {
                            tmp = normalDanmu.poll();
                        }
                        if (tmp != null) {
                            tmp.convert(isSurfaceView());
                            if (tmp.bitmap != null && mDanmuView != null && mDanmuView.get() != null) {
                                mDanmuView.get().sendGunPower(tmp, i);
                            }
                            // The count goes down for every polled powder, including one whose
                            // bitmap came out null or whose view is gone and which is therefore
                            // discarded.
                            danmuCount.decrementAndGet();
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as pushDanmu, except that every free line may take from the own and priority lists.
     */
    private void pushDanmuFromButtomToTop(HashMap<Integer, Boolean> map) {
        BitmapGunPowder tmp = null;
        synchronized (danmuCount) {
            if (door.get()) {
                for (int i = map.size() - 1; i >= 0; i--) {
                    if (map.get(i)) {
                        //总是先用自己的
                        if (myDanmu.size() != 0) {
                            tmp = myDanmu.poll();
                        } else if (priorityDanmu.size() != 0) {
                            //如果自己的弹幕不存在,就去获取优先级弹幕
                            tmp = priorityDanmu.poll();
                        } else {
                            tmp = normalDanmu.poll();
                        }
                        if (tmp != null) {
                            tmp.convert(isSurfaceView());
                            if (tmp.bitmap != null && mDanmuView != null && mDanmuView.get() != null) {
                                mDanmuView.get().sendGunPower(tmp, i);
                            }
                            danmuCount.decrementAndGet();
                        }
                    }
                }
            }
        }
    }

    private void pushDanmuForGameTemplate(HashMap<Integer, Boolean> map) {
        BitmapGunPowder tmp = null;
        synchronized (danmuCount) {
            if (door.get()) {
                for (int i = map.size() - 1; i >= 0; i--) {
                    // Only lines allowed by isValidPosition for the current position are filled;
                    // other free lines stay empty.
                    if (map.get(i) && isValidPosition(i)) {
                        if (myDanmu.size() != 0) {
                            tmp = myDanmu.poll();
                        } else if (priorityDanmu.size() != 0) {
                            //如果自己的弹幕不存在,就去获取优先级弹幕
                            tmp = priorityDanmu.poll();
                        } else {
                            tmp = normalDanmu.poll();
                        }
                        if (tmp != null) {
                            tmp.convert(isSurfaceView());
                            if (tmp.bitmap != null && mDanmuView != null && mDanmuView.get() != null) {
                                mDanmuView.get().sendGunPower(tmp, i);
                            }
                            danmuCount.decrementAndGet();
                        }
                    }
                }
            }
        }

    }

    /**
     * Not wrapped in the lock as a whole: only the top-line poll takes the danmuCount lock, while
     * invincible entries come from their own core.
     */
    private void pushInvincibleDanmu(HashMap<Integer, Boolean> map) {
        if (door.get()) {
            for (int i = map.size() - 1; i >= 0; i--) {
                if (map.get(i)) {
                    // The top line draws from the normal lists only when more than one line
                    // exists; with a single line (index 0) that line gets invincible danmu.
                    if (i == map.size() - 1 && i != 0) {
                        synchronized (danmuCount) {
                            BitmapGunPowder tmp = null;
                            if (myDanmu.size() != 0) {
                                tmp = myDanmu.poll();
                            } else if (priorityDanmu.size() != 0) {
                                //如果自己的弹幕不存在,就去获取优先级弹幕
                                tmp = priorityDanmu.poll();
                            } else {
                                tmp = normalDanmu.poll();
                            }
                            if (tmp != null) {
                                tmp.convert(isSurfaceView());
                                if (tmp.bitmap != null && mDanmuView != null && mDanmuView.get() != null) {
                                    mDanmuView.get().sendGunPower(tmp, i);
                                }
                                danmuCount.decrementAndGet();
                            }
                        }
                    } else {
                        // Each other free line polls one invincible entry, renders it with
                        // createPowertoShell and sends it if a bitmap came out.
                        InvincibleDanmuInfo invincibleDanmuInfo = ICoreManagerBase.getCore(IInvincibleDanmuCore.class).pollInvincibleDanmu();
                        if (invincibleDanmuInfo != null) {
                            invincibleDanmuInfo.createPowertoShell(null);
                            if (invincibleDanmuInfo.bitmap != null && mDanmuView != null && mDanmuView.get() != null) {
                                mDanmuView.get().sendGunPower(invincibleDanmuInfo, i);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Starts at BOTTOM; only read by isValidPosition, which the game-template push uses.
     */
    private DanMuPosition mCurrentPosition = DanMuPosition.BOTTOM;

    public void setCurrentPosition(DanMuPosition position) {
        this.mCurrentPosition = position;
    }

    protected boolean isValidPosition(int position) {
        switch (mCurrentPosition) {
            case TOP: {
                if (position >= 0 && position <= 2) {
                    return true;
                }
                break;
            }
            case BOTTOM: {
                if (position >= 5 && position <= 7) {
                    return true;
                }
                break;
            }
            default:
                return true;
        }
        return false;
    }


    /**
     * Center-crop scaling for a shader. If the bitmap is relatively wider than the rect, it is
     * scaled to the rect's height and centered horizontally; otherwise it is scaled to the width
     * and centered vertically. Both offsets then get 2 extra pixels.
     */
    protected void updateShaderMatrix(BitmapShader bitmapShader, int bitmapWidth, int bitmapHeight, Rect drawableRect) {
        float dx = 0;
        float dy = 0;
        Matrix mShaderMatrix = new Matrix();
        mShaderMatrix.set(null);
        float scale;
        // Cross-multiplied compare of aspect ratios. A 100 x 50 bitmap in a 40 x 40 rect gives
        // 4000 > 2000, so scale = 40 / 50 = 0.8 and dx = (40 - 80) * 0.5 = -20.
        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            //注意上面是bitmapWidth , bitmapHeight ， 是高宽比大的情况下，居中显示。
            scale = (float)drawableRect.height() / (float)bitmapHeight;
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = (float)drawableRect.width() / (float)bitmapWidth;
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }

        mShaderMatrix.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and casting, which truncates toward zero: dx = -20
        // gives (int)(-19.5) + 2 = -17, and dy = 0 gives 2.
        mShaderMatrix.postTranslate((int)(dx + 0.5f) + 2, (int)(dy + 0.5f) + 2);

        bitmapShader.setLocalMatrix(mShaderMatrix);
    }

    /**
     * Full shutdown: clears the counter and run flag, interrupts and forgets the worker, empties
     * the queue and, while holding the lock, the three lists, and marks danmu closed. A later
     * open(true) and append starts over.
     */
    public void stopDanmu() {
        danmuCount.set(0);
        door.set(false);
        if (task != null) {
            task.interrupt();
        }
        // Clearing task lets the next checkTask create a new worker; the interrupted one exits on
        // its own.
        task = null;
        que.clear();
        synchronized (danmuCount) {
            priorityDanmu.clear();
            normalDanmu.clear();
            myDanmu.clear();
        }
        openStatus = false;
        MLog.info(TAG, "stopDanMu");
    }

    /**
     * Runtime on/off switch, separate from the stored enabled flag. Both must be true for messages
     * to be queued or pushed.
     */
    private boolean openStatus = false;

    public void open(boolean open) {
        openStatus = open;
        MLog.info(TAG, "isOpen=" + open);
    }

    public boolean isOpen() {
        return openStatus;
    }

    /**
     * Filled from preferences in the constructor; read by checkValid and by every push callback.
     */
    private boolean mDanmuEnabled;
    public boolean isDanmuEnabled() {
        return mDanmuEnabled;
    }

    /**
     * Shows or hides the view, stores the flag under getDanmu_enabledString so new instances start
     * with it, and updates the in-memory flag.
     */
    public void setDanmuEnabled(boolean enabled) {
        IDanmukuView danmukuView = getDanmuView();
        if (danmukuView != null) {
            danmukuView.setVisibility(enabled?View.VISIBLE:View.INVISIBLE);
        }
        CommonPref.instance().putBoolean(getDanmu_enabledString(), enabled);
        mDanmuEnabled = enabled;
        MLog.info(TAG, "setDanmuEnabled DanmuEnabled:"+mDanmuEnabled);
    }

    /**
     * Defaults to enabled when nothing has been stored.
     */
    private boolean isDanmuEnabledFromPreference() {
        return CommonPref.instance().getBoolean(getDanmu_enabledString(), true);
    }

    /**
     * Preference key for the enabled flag; subclasses can override it to keep their own setting.
     */
    protected String getDanmu_enabledString() {
        return "shareed_pref_name_danmu_enabled";
    }

    /**
     * Like setDanmuEnabled but the flag is not stored, so a new instance still reads the
     * previously saved value.
     */
    public void setDanmuEnabledWithoutStoreState(boolean enable) {
        IDanmukuView danmukuView = getDanmuView();
        if (danmukuView != null) {
            danmukuView.setVisibility(enable?View.VISIBLE:View.INVISIBLE);
        }
        mDanmuEnabled = enable;
        MLog.info(TAG, "setDanmuEnabledWithoutStoreState DanmuEnabled:" + mDanmuEnabled);
    }
}
