// Stand-in for the host's domain mapping of image addresses; here each address keeps its domain.
package com.yymobile.core.domain;

public class DomainManager {

    public static String replaceDownhdLogoYyComDomain(String url) {
        return url;
    }
}
