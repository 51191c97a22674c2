/*
 * Lists top channel ids that show a viewing-conduct hint, plus the hint text; the defaults are an
 * empty list and an empty string.
 */
package com.yy.config;

import com.example.configcenterannotation.BssConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 进入后需提示文明观看的频道及提示语
 */
@BssConfig("violentHintsChannel")
public class ViolentHintsConfigData {
    public List<Long> topSids = new ArrayList<>();
    public String hint = "";
}
