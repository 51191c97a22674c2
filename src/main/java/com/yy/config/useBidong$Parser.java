/*
 * Builds a WallThumpTypeData by reading the "useBidong" JSON string and passing its "useBidongV1"
 * value, as an integer, to the data object's parse method.
 */
package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析类
 */
public class useBidong$Parser implements DataParser<WallThumpTypeData> {

    @Override
    public WallThumpTypeData parse(Map<String, String> data) {
        Publess.gson();
        WallThumpTypeData configdata = new WallThumpTypeData();
		// String型数据解析
		String useBidongStr = data.get("useBidong");
		if (null != useBidongStr){
			try {
				JSONObject jsonObject = new JSONObject(useBidongStr);
				// Bad JSON, a missing key or a non-numeric value throws before parse runs; the
				// catch only logs it, and the object is returned unparsed.
				Integer status = Integer.valueOf(jsonObject.getString("useBidongV1"));
				configdata.parse(status);
			} catch (JSONException | NumberFormatException exp){
				Publess.logger().e(exp);
			}
		}
        return configdata;
    }
}
