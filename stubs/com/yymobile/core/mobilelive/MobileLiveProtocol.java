// Stand-in for the host's mobile-live protocol: the query of a replay's records and its answer.
package com.yymobile.core.mobilelive;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobileLiveProtocol {

    public static class QueryLiveSetRecordReq {
        public String programId;
    }

    public static class QueryLiveSetRecordRsp {
        public Uint32 result = new Uint32(0);
        public List<Map<String, String>> recordlist = new ArrayList<>();
    }
}
