// Stand-in for the host's necklace: a bead's configuration (its picture and the link it opens).
package com.yy.mobile.liveapi.necklace;

public class BeadsConfig {
    public final String img;
    public final String schemeURL;

    public BeadsConfig(String img, String schemeURL) {
        this.img = img;
        this.schemeURL = schemeURL;
    }
}
