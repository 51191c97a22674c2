// Stand-in for the host's noble protocol: the server's replies.
package com.yymobile.core.noble;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NobleProtocol {

    public static class PMobNobelGrowupCardRsp {
        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
    }

    public static class PMobNobelActFlastLightRsp {
        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 isOn = new Uint32(0);
        public List<Map<String, String>> vecInfo = new ArrayList<>();
    }

    public static class PMobSetNobelActFlastLightRsp {
        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
    }

    public static class PMobNobelCardHonour {
        public Uint32 myuid = new Uint32(0);
        public Uint32 curHonour = new Uint32(0);
        public Uint32 goalHonour = new Uint32(0);
    }
}
