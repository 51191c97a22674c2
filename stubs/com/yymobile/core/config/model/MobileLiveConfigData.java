// Stand-in for the host's mobile-live config.
package com.yymobile.core.config.model;

import com.example.configcenterannotation.BssConfig;

@BssConfig("MobileLiveConfig")
public class MobileLiveConfigData {
    public boolean showFeedback;
}
