/*
 * Turns a chat message's true-love medal note into an inline image. getSpannable finds the note's
 * first occurrence, builds a medal drawable, and either covers the note with a CustomImageSpan or
 * strips it from the builder, message.medals and message.text. For non-CBA entries the background
 * is read from an image cache keyed by its URL plus "fans". On a miss, a locally composed fallback
 * is shown at once while the network bitmap is fetched and cached for later messages.
 * tureLoveModelIsCurrentUser only decides whether progress is logged.
 */
package com.yy.mobile.ui.publicchat.model.medal;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.publicchat.model.medal.utils.MedalMarginUtils;
import com.yy.mobile.ui.truelove.TreasureMedal;
import com.yy.mobile.ui.utils.CheckIndexUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.medal.MedalBaseEntry;
import com.yymobile.core.medal.MedalTrueLoveEntry;

/**
 * @ClassName: TrueLoveSpannableModel
 * @Description:守护勋章Model
 */
public class TrueLoveSpannableModel extends BasePublicChatMedalModel {

    private static final String tag = "TrueLoveSpannableModel";

    /**
     * The builder passed in is mutated and returned, so it must really be a SpannableStringBuilder
     * and baseEntie a MedalTrueLoveEntry, or the casts throw ClassCastException. checkIconVisible
     * runs before isIcnShow is read; when isIcnShow is false the text comes back untouched, note
     * included.
     */
    @SuppressLint("ImageLoader")
    @Override
    public SpannableStringBuilder getSpannable(final ChannelMessage message, Spannable spannableStringBuilder, MedalBaseEntry baseEntie) {
        checkIconVisible(message);
        final MedalTrueLoveEntry mEntity = (MedalTrueLoveEntry)baseEntie;
        final SpannableStringBuilder couldtView = (SpannableStringBuilder)spannableStringBuilder;
        String sourceStr = couldtView.toString();
        // Example: text "ab[M]cd" with note "[M]" gives indexTag 2, lengthTag 3, indexEnd 5. When
        // the note is absent, indexTag is -1 and indexEnd is never used.
        int indexTag = couldtView.toString().indexOf(mEntity.getNote());
        int lengthTag = mEntity.getNote().length();
        final int indexEnd = indexTag + lengthTag;
        if(indexTag > -1) {
            if(isIcnShow) {
                Drawable bitmp = null;
                int trueLoveLv = 0;
                int fansLv = 0;
                final String trueLoveBgKey = mEntity.treasureBgUrlV2MO;
                // CBA entries skip the cache and network path: the fans level stays 0 and the
                // special medal is built from trueLoveLevel and the group medal name.
                if(mEntity.isCBA) {
                    fansLv = 0;
                    trueLoveLv = mEntity.trueLoveLevel;
                    bitmp = TreasureMedal.instance().getSpecialMedalDrawable(trueLoveLv, mEntity.treasureGroupMedalName, mContext);
                }else {
                    if(!StringUtils.isEmpty(mEntity.treasureGroupLevelV2)) {
                        // An empty level string leaves the level at 0; non-numeric text makes
                        // Integer.valueOf throw NumberFormatException out of getSpannable.
                        trueLoveLv = Integer.valueOf(mEntity.treasureGroupLevelV2);
                    }
                    if(!StringUtils.isEmpty(mEntity.treasureFansLevelV2)) {
                        fansLv = Integer.valueOf(mEntity.treasureFansLevelV2);
                    }

                    // The 47 by 15 dp size and the "fans" suffix match what the listener uses when
                    // it stores the bitmap, so reads and writes meet on the same entry.
                    ImageConfig imageConfig = new ImageConfig((int)ResolutionUtils.convertDpToPixel(47, mContext), (int)ResolutionUtils.convertDpToPixel(15, mContext));
                    Drawable cacheMedalDrawable = ImageLoader.getBitmapFromCache(trueLoveBgKey + "fans",imageConfig);
                    if(cacheMedalDrawable == null) {
                        if(tureLoveModelIsCurrentUser(message.uid)) {
                            MLog.info(tag, "cacheMedalDrawable = null need load from net!");
                        }

                        // On a cache miss the medal is composed from the local level background
                        // and fans image; the download below does not change this message's span.
                        Drawable cacheMedalLvBgDrawable = TreasureMedal.instance().getTrueloveLvBg(trueLoveLv,mContext);
                        Drawable cacheMedalLvFansDrawable = TreasureMedal.instance().getTrueloveFanslvImg(fansLv, mContext);
                        bitmp = TreasureMedal.instance().getTrueloveBg(cacheMedalLvBgDrawable, cacheMedalLvFansDrawable, mEntity.treasureGroupMedalName,
                                mContext);
                        // The downloaded bitmap is only resized and cached under the same key, so
                        // it appears from the next message on, through the else branch.
                        ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(),
                            trueLoveBgKey,
                            new ImageLoader.BitmapLoadListener(){
                                @Override
                                public void onResourceReady(Bitmap resource) {
                                    if(resource != null) {
                                        ImageConfig imageConfig = new ImageConfig((int)ResolutionUtils.convertDpToPixel(47, mContext), (int)ResolutionUtils.convertDpToPixel(15, mContext));
                                        BitmapDrawable bitmapDrawableFansNew = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(),
                                                TreasureMedal.instance().getResizedBitmap(resource, (int)ResolutionUtils.convertDpToPixel(47, mContext),(int)ResolutionUtils.convertDpToPixel(15, mContext)));
                                        ImageLoader.addBitmapToCache(trueLoveBgKey + "fans", bitmapDrawableFansNew,imageConfig);
                                        if(tureLoveModelIsCurrentUser(message.uid)) {
                                            MLog.info(tag, "user trueloveMedal load from net is onResourceReady!");
                                        }
                                    }
                                }
                                @Override
                                public void onLoadFailed(Exception e) {
                                }
                            });
                    } else {
                        // On a cache hit the cached background stands in for the local level
                        // background, still combined with the fans level image.
                        Drawable cacheMedalLvFansDrawable = TreasureMedal.instance().getTrueloveFanslvImg(fansLv, mContext);
                        bitmp = TreasureMedal.instance().getTrueloveBg(cacheMedalDrawable, cacheMedalLvFansDrawable, mEntity.treasureGroupMedalName,
                                mContext);
                    }
                }

                // With no drawable, for example when a TreasureMedal helper returned null, or a
                // range isSafeRange rejects, the note is removed rather than left as raw text.
                if(bitmp == null || !CheckIndexUtils.isSafeRange(indexTag, indexEnd, couldtView.length())) {
                    if(tureLoveModelIsCurrentUser(message.uid)) {
                        MLog.info(tag, "user trueloveMedal is Replace because of medalDrawable = null or CheckIndexUtils.isSafeRange is false");
                    }
                    // The same offsets are cut from message.medals, so it must line up with the
                    // builder's text. If indexEnd runs past the builder, neither is cut, yet
                    // message.text still loses the note.
                    if(indexEnd <= couldtView.length()){
                        couldtView.replace(indexTag, indexEnd, "");
                        message.medals.replace(indexTag, indexEnd, "");
                    } 
                    message.text = message.text.replace(mEntity.getNote(), "");
                }else {   
                    // Margins are measured on sourceStr, the text as it was before any span was
                    // added.
                    int leftSize = MedalMarginUtils.getMedalMarginLeft(sourceStr,indexTag);
                    int rightSize = MedalMarginUtils.getMedalMarginRight(sourceStr, indexEnd);
                    // A new Drawable has empty bounds; sizing it to its intrinsic width and height
                    // gives the span something to draw.
                    bitmp.setBounds(0, 0, bitmp.getIntrinsicWidth(), bitmp.getIntrinsicHeight());
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the
                    // note outside the image.
                    couldtView.setSpan(new CustomImageSpan(bitmp, 2,ResolutionUtils.convertDpToPixel(leftSize, mContext),ResolutionUtils.convertDpToPixel(rightSize, mContext)),
                        indexTag, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
                    if(tureLoveModelIsCurrentUser(message.uid)) {
                        MLog.info(tag, "user trueloveMedal Spannable is Created!");
                    }
                }
            }
        } else {
            // Here the builder, message.medals and message.text are all left as they came in.
            if(tureLoveModelIsCurrentUser(message.uid)) {
                MLog.info(tag, "user trueloveMedal is Replace because of not found truelove medal Tag");
            }
        }
        return couldtView;
    }

    /**
     * 判断当前用户与消息发送者是否相同；，仅用于打印日志，与其他逻辑无关
     */
    private boolean tureLoveModelIsCurrentUser(long midRecv) {
        // Returns false whenever nobody is logged in, whatever midRecv is, so no log lines are
        // written then.
        boolean isRet = false;
        if(LoginUtil.isLogined() && LoginUtil.getUid() == midRecv){
            isRet = true;
        }
        return isRet;
    }

}
