// Stand-in for the server's personal-info-card protocol messages.
package com.yy.ent.mobile.memeda.domain.mobile.pb.nano;

public final class PersonalInfoCardPro {

    /** The anchor's act on a user ("memeda", "chok" or "micUp"), broadcast to the channel. */
    public static final class ChannelPubMsgBroadcast {
        public String type;
        public long uid;
        public long sid;
        public String nick;
    }
}
