// Stand-in for the host's vivo data report: each report is kept by the host's recorder; the default data is the
// host's and starts empty here.
package com.yy.mobile.util;

import com.yymobile.core.HostRecorder;

import java.util.HashMap;

public class VivoDataReportUtil {

    public static final VivoDataReportUtil INSTANCE = new VivoDataReportUtil();

    public HashMap<String, String> getDefaultDataMap() {
        return new HashMap<>();
    }

    public HashMap<String, String> getDefaultDataMapExt() {
        return new HashMap<>();
    }

    public void report(String eventId, int type, HashMap<String, String> data) {
        HostRecorder.call(VivoDataReportUtil.class, "report", void.class, eventId, type, data);
    }
}
