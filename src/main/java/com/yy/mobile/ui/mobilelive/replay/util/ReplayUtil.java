/*
 * Turns a program's replay records, each a map of string fields, into ReplayUrlInfo objects in the
 * same order. Every result carries the given programId.
 */
package com.yy.mobile.ui.mobilelive.replay.util;

import com.yy.mobile.ui.mobilelive.replay.bean.ReplayUrlInfo;
import com.yy.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReplayUtil {
    /** 录像的播放地址 */
    public static final String KEY_PLAY_URL = "videoUrl";
    /** 录像是否VR播放，"1"为是 */
    public static final String KEY_VR = "vr";

    /**
     * 每条录像记录转成一个ReplayUrlInfo
     */
    public static List<ReplayUrlInfo> parseReplayMapToList(List<Map<String, String>> records, String programId) {
        // An empty records list gives an empty result, and records must not be null.
        List<ReplayUrlInfo> list = new ArrayList<>();
        for (Map<String, String> record : records) {
            ReplayUrlInfo info = new ReplayUrlInfo();
            info.programId = programId;
            info.mPlayUrl = record.get(KEY_PLAY_URL);
            // Only the exact string "1" means VR. A missing key or any other value gives false.
            info.isVRPlay = "1".equals(record.get(KEY_VR));
            info.cid = StringUtils.safeParseLong(record.get("cid"));
            info.sid = StringUtils.safeParseLong(record.get("sid"));
            info.absoluteStartTime = StringUtils.safeParseLong(record.get("t_begin"));
            info.replayProtocolType = StringUtils.safeParseInt(record.get("flowflag"));
            // viewCount is the sum of ex_viewer and ex_record_viewer, and it is set only when both
            // keys exist. For example, "120" and "30" give 150. If either key is missing, the
            // value stays at -1.
            if (record.containsKey("ex_viewer") && record.containsKey("ex_record_viewer")) {
                info.viewCount = StringUtils.safeParseLong(record.get("ex_viewer")) + StringUtils.safeParseLong(record.get("ex_record_viewer"));
            }
            list.add(info);
        }
        return list;
    }
}
