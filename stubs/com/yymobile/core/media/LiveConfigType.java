// Stand-in for the host's kind of live configuration.
package com.yymobile.core.media;

public enum LiveConfigType {
    LianMai
}
