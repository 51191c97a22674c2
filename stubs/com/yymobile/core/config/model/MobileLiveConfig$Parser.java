// Stand-in for the host's parser of the mobile-live config.
package com.yymobile.core.config.model;

import com.example.configcenter.DataParser;

import java.util.Map;

public class MobileLiveConfig$Parser implements DataParser<MobileLiveConfigData> {
    @Override
    public MobileLiveConfigData parse(Map<String, String> data) {
        MobileLiveConfigData configdata = new MobileLiveConfigData();
        configdata.showFeedback = "1".equals(data.get("showFeedback"));
        return configdata;
    }
}
