/*
 * Decorates a danmu Spannable with medal images: initDanMuModelType registers a model for each
 * parser type, then parseDanMuSpannable walks every medal on the message.
 */
package com.yy.live.module.giftdanmu.model;

import android.content.Context;
import android.text.Spannable;
import android.util.SparseArray;

import com.yy.mobile.ui.publicchat.model.medal.BasePublicChatMedalModel;
import com.yy.mobile.ui.publicchat.model.medal.TrueLoveSpannableModel;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.medal.MedalBaseEntry;
import com.yymobile.core.medal.MedalTrueLoveEntry;

import java.util.HashMap;

/**
 * 弹幕里的勋章：消息带的每个勋章交给它那一类的 model 换成图
 */
public class DanMuMedalParseManage {

    private final SparseArray<BasePublicChatMedalModel> mModels = new SparseArray<>();

    /**
     * Must run before parsing; while the array is empty, every medal is skipped and the input
     * comes back unchanged.
     */
    public void initDanMuModelType() {
        mModels.put(MedalTrueLoveEntry.PARSER_TYPE, new TrueLoveSpannableModel());
    }

    public Spannable parseDanMuSpannable(Context context, ChannelMessage message, Spannable spannable) {
        for (HashMap<Integer, MedalBaseEntry> medals : message.medalEntryList.values()) {
            for (MedalBaseEntry medal : medals.values()) {
                BasePublicChatMedalModel model = mModels.get(medal.getParserType());
                if (model != null) {
                    // Each model receives the previous model's output, so several medals stack
                    // onto one Spannable in map iteration order.
                    spannable = model.getSpannable(message, spannable, medal);
                }
            }
        }
        return spannable;
    }
}
