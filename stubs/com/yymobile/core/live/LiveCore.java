// Stand-in for the host's live core; the intent to join a channel, which the host carries out (HostRecorder keeps
// the join with its values).
package com.yymobile.core.live;

import android.content.Context;

import com.yymobile.core.HostRecorder;

import java.util.Map;

public class LiveCore {

    public interface ILiveCore {
        void sendPlayRecord(long uid, String programId);
    }

    public static class JoinChannelIntent {
        private final long sid;
        private final long ssid;
        private String src;
        private String templateId;
        private String token;
        private int recommend;
        private String thumb;
        private Map<String, String> extendInfo;

        private JoinChannelIntent(long sid, long ssid) {
            this.sid = sid;
            this.ssid = ssid;
        }

        public static JoinChannelIntent instance(long sid, long ssid) {
            return new JoinChannelIntent(sid, ssid);
        }

        public JoinChannelIntent src(String src) {
            this.src = src;
            return this;
        }

        public JoinChannelIntent templateId(String templateId) {
            this.templateId = templateId;
            return this;
        }

        public JoinChannelIntent token(String token) {
            this.token = token;
            return this;
        }

        public JoinChannelIntent recommend(int recommend) {
            this.recommend = recommend;
            return this;
        }

        public JoinChannelIntent thumb(String thumb) {
            this.thumb = thumb;
            return this;
        }

        public JoinChannelIntent extendInfo(Map<String, String> extendInfo) {
            this.extendInfo = extendInfo;
            return this;
        }

        public JoinChannelIntent build() {
            return this;
        }

        public void joinChannel(Context context) {
            HostRecorder.call(JoinChannelIntent.class, "joinChannel", void.class,
                    sid, ssid, src, templateId, token, recommend, thumb, extendInfo);
        }
    }
}
