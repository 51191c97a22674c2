// Stand-in for the host's plug-in information.
package com.yymobile.core.plugincenter;

public class PluginInfo {

    public static class AuthorityInfo {
        public int iconIndex;
        public String iconUrl;
        public String iconUrl100x100;
        public String nick;
        public int sex;
    }
}
