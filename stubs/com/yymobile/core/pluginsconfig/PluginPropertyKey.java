// Stand-in for the host's plug-in property keys.
package com.yymobile.core.pluginsconfig;

public enum PluginPropertyKey {
    RevenueMarqueSpeed("revenue_marque_speed"),
    OpenAnchorCardSignLayout("open_anchor_card_sign_layout");

    private final String mKey;

    PluginPropertyKey(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
