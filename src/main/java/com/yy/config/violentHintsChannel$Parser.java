/*
 * Builds ViolentHintsConfigData from the raw config map by reading the JSON under key
 * violentHintsChannel, filling topSids first and then hint, and returns the defaults when the key
 * is absent.
 */
package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析类
 */
public class violentHintsChannel$Parser implements DataParser<ViolentHintsConfigData> {

    @Override
    public ViolentHintsConfigData parse(Map<String, String> data) {
        ViolentHintsConfigData configdata = new ViolentHintsConfigData();
        // String型数据解析
        String violentHintsChannelStr = data.get("violentHintsChannel");
        if (null != violentHintsChannelStr) {
            // A JSONException is only logged, so fields filled before the failure stay: for
            // {"topSids":[1,2]} with no hint, the result holds [1,2] and an empty hint.
            try {
                JSONObject jsonObject = new JSONObject(violentHintsChannelStr);
                JSONArray topSids = jsonObject.getJSONArray("topSids");
                for (int i = 0; i < topSids.length(); i++) {
                    configdata.topSids.add(topSids.getLong(i));
                }
                configdata.hint = jsonObject.getString("hint");
            } catch (JSONException exp) {
                Publess.logger().e(exp);
            }
        }
        return configdata;
    }
}
