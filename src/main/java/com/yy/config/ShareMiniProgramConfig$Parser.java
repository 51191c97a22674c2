/*
 * Turns the raw config-center map into a ShareMiniProgramConfigData by reading the
 * "shareWeChatMiniProgramSwitch" entry as a JSON object and storing its "switch" field as an
 * integer.
 */
package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareMiniProgramConfig$Parser implements DataParser<ShareMiniProgramConfigData> {
    @Override
    public ShareMiniProgramConfigData parse(Map<String, String> data) {
        Publess.gson();
        ShareMiniProgramConfigData configdata = new ShareMiniProgramConfigData();
        // String型数据解析
        String shareWeChatMiniProgramSwitchStr = data.get("shareWeChatMiniProgramSwitch");
        // A missing key leaves mSwitch at whatever ShareMiniProgramConfigData sets by default.
        if (null != shareWeChatMiniProgramSwitchStr) {
            try {
                JSONObject jsonObject = new JSONObject(shareWeChatMiniProgramSwitchStr);
                // Example: {"switch":"1"} gives 1; a non-numeric string throws
                // NumberFormatException, which is logged below.
                Integer shareWeChatMiniProgramSwitch = Integer.valueOf(jsonObject.getString("switch"));
                configdata.mSwitch = shareWeChatMiniProgramSwitch;
            } catch (JSONException | NumberFormatException exp) {
                Publess.logger().e(exp);
            }
        }
        return configdata;
    }
}
