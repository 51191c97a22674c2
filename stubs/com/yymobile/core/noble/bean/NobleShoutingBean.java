// Stand-in for the host's noble shouting: who shouts what, shown by the host.
package com.yymobile.core.noble.bean;

public class NobleShoutingBean {
    public String name;
    public int nobleType;
    public String msg;
    public boolean isQueue;
    public String customView;
    public String customParams;
}
