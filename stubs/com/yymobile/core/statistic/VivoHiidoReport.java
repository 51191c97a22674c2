// Stand-in for the host's vivo statistics: each report is kept by the host's recorder.
package com.yymobile.core.statistic;

import com.yymobile.core.HostRecorder;

public class VivoHiidoReport {
    public static final String RICH_TOP_EVENT = "RICH_TOP_EVENT";
    public static final String RICH_TOP_CLICK_LABLE = "RICH_TOP_CLICK_LABLE";
    public static final String FIRST_PAY_GIFT_PACKET_EVENT = "FIRST_PAY_GIFT_PACKET_EVENT";
    public static final String PK_FIRST_PAY_PACKET_ICON_SHOW_LABEL = "PK_FIRST_PAY_PACKET_ICON_SHOW_LABEL";
    public static final String PK_FIRST_PAY_PACKET_ICON_CLICK_LABEL = "PK_FIRST_PAY_PACKET_ICON_CLICK_LABEL";

    public static void hiidoReport(String eventId, String label) {
        HostRecorder.call(VivoHiidoReport.class, "hiidoReport", void.class, eventId, label);
    }
}
