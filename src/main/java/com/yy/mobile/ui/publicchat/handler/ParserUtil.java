/*
 * Static helpers that build styled chat text and the drawables placed inside it.
 * generateEnterSpannable assembles the enter notice from the nickname, tail medal notes and a
 * fixed suffix. It then adds a clickable nickname span and a colour over the whole line, plus an
 * image over the placeholder when a tail medal id was found. createBusinessIconDrawable loads a
 * cached resource drawable sized in dp. isOtherChannelMessage checks a sid against the subscribed
 * multi-channel list, and fixXmlString turns four XML entities back into their characters.
 */
package com.yy.mobile.ui.publicchat.handler;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.publicchat.NickClickableSpan;
import com.yy.mobile.ui.publicchat.model.medal.LiveRoomLoadDrawableWrapper;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCoreEx;
import com.yymobile.core.cavalier.ITaskCore;
import com.yymobile.core.cavalier.TaskCoreProxy;
import com.yymobile.core.cavalier.TaskProtocol;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.config.PublicChatUtils;
import com.yymobile.core.medal.MedalBaseEntry;
import com.yymobile.core.medal.MedalTailEntry;

import java.util.HashMap;
import java.util.Map;

public final class ParserUtil {
    /**
     * Medal icon edge length: 16 dp converted to pixels once, when the class loads, using the
     * application context.
     */
    private static int mMedalIconSize = (int) ResolutionUtils.convertDpToPixel(16,
            BasicConfig.getInstance().getAppContext());

    /**
     * 勋章和头衔拼串
     */
    public static SpannableStringBuilder generateEnterSpannable(ChannelMessage info) {

        String enterMock = " 来了";
        // A null message still yields the bare suffix, so callers get a usable spannable.
        if (info == null) {
            return new SpannableStringBuilder(enterMock);
        }

        // Stays 0 unless a tail medal entry is seen. When several are seen, the one visited last
        // wins; 0 later means no tail image is attempted.
        int medalWallNextId = 0;
        StringBuilder sb = new StringBuilder(info.nickname);

        for (Map.Entry<Integer, HashMap<Integer, MedalBaseEntry>> entryPriority : info.medalEntryList.entrySet()) {

            HashMap<Integer, MedalBaseEntry> medalsMap = entryPriority.getValue();
            for (Map.Entry<Integer, MedalBaseEntry> entry : medalsMap.entrySet()) {
                MedalBaseEntry entity = entry.getValue();
                // Only entries whose parser type matches MedalTailEntry add text, and their notes
                // follow the nickname in iteration order. The cast below relies on this type
                // check.
                if (entity.getParserType() == MedalTailEntry.PARSER_TYPE) {
                    sb.append(entity.getNote());
                    MedalTailEntry tailEntry = (MedalTailEntry) entity;
                    medalWallNextId = tailEntry.getUserMedalWallMaxPriorityId();
                }
            }
        }

        sb.append(enterMock);
        String txt = sb.toString();
        String from = "";
        if (info.tailMap.containsKey("from")) {
            from = info.tailMap.get("from");
        }
        // For the nearby-live source a prefix goes before the text, which moves the nickname's
        // start from index 0 to index 4.
        if ("near_by_live".equals(from)) {
            txt = "附近的 " + txt;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(txt);
        // The first occurrence of the nickname gets the clickable span, which carries the hdid
        // value from tailMap.
        final int indexOf = ssb.toString().indexOf(info.nickname);
        int indexOfLength = indexOf + info.nickname.length();

        if (indexOf >= 0 && indexOfLength <= ssb.toString().length()) {
            ClickableSpan cs = new NickClickableSpan(
                    true,
                    info.uid,
                    info.tailMap.get("hdid"),
                    isOtherChannelMessage(info.sid));
            ssb.setSpan(cs, indexOf, indexOfLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6DEAFF"));
        ssb.setSpan(colorSpan, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (medalWallNextId > 0) {
            // The image covers the placeholder only if it appears in the text, which can come from
            // the appended notes; otherwise no image is added.
            final int indexOfIc = ssb.toString().indexOf("[knight]");
            if (indexOfIc > -1) {
                Drawable tailDrawable = null;
                String tailUrl = ICoreManagerBase.getCore(ITaskCore.class).getMedalIdUrl(medalWallNextId, TaskProtocol.MEDAL_TYPE.MOB_TAILLIGHT);
                if (!TextUtils.isEmpty(tailUrl)) {
                    tailDrawable = TaskCoreProxy.newInstance().getMedalDrawableByUrl(tailUrl);
                }
                // The margins from PublicChatUtils apply only when the downloaded medal image is
                // available.
                int paddingLeft = PublicChatUtils.tailMarginLeft;
                int paddingRight = PublicChatUtils.tailMarginRight;

                if (tailDrawable != null) {
                    tailDrawable.setBounds(0, 0, mMedalIconSize, mMedalIconSize);
                } else {
                    paddingLeft = 0;
                    paddingRight = 0;
                    //没有从后台获取下来配置的时候，构建一个默认的空白头衔，避免无法占位问题
                    tailDrawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(BasicConfig.getInstance().getAppContext(), R.drawable.xunzhang_default_bitmap);
                    if (tailDrawable != null) {
                        tailDrawable.setBounds(0, 0, 1, 1);
                    }
                }
                CustomImageSpan is = new CustomImageSpan(tailDrawable, 2, paddingLeft, paddingRight);
                ssb.setSpan(is, indexOfIc, indexOfIc + "[knight]".length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }

    public static Drawable createBusinessIconDrawable(int resId, int dpWidth, int dpHeight) {
        // Any zero argument returns null without loading. Negative sizes still load the drawable
        // but leave its bounds unset.
        if (0 == resId || 0 == dpWidth || 0 == dpHeight) {
            return null;
        }
        Drawable resDrawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(BasicConfig.getInstance().getAppContext(), resId);
        if (resDrawable != null && dpWidth > 0 && dpHeight > 0) {
            resDrawable.setBounds(0, 0, (int) ResolutionUtils.convertDpToPixel(dpWidth, BasicConfig.getInstance().getAppContext()), (int) ResolutionUtils.convertDpToPixel(dpHeight, BasicConfig.getInstance().getAppContext()));
        }
        return resDrawable;
    }

    public static boolean isOtherChannelMessage(long sid) {
        // True when sid is in the channel link core's subscribed multi-channel id list.
        final IChannelLinkCoreEx channelLinkCore = (IChannelLinkCoreEx) ICoreManagerBase.getChannelLinkCore();
        return channelLinkCore.getSubscribedMutiChannelSSidList().contains(sid);
    }

    public static boolean isShowIcon(ChannelMessage message) {
        return true;
    }

    public static String fixXmlString(String string) {

        // Null and empty input are returned unchanged.
        if (string == null || string.length() == 0)
            return string;

        // replaceAll treats its first argument as a regex, but these entity strings contain no
        // metacharacters, so they match literally. Any Throwable is logged, and the string is
        // returned with whatever replacements were already made.
        try {
            string = string.replaceAll("&lt;", "<");
            string = string.replaceAll("&gt;", ">");
            string = string.replaceAll("&apos;", "'");
            string = string.replaceAll("&quot;", "\"");
        } catch (Throwable e) {
            MLog.error("XmlFilter", "fixXmlString error!" + e, new Object[0]);
        }
        return string;
    }
}
