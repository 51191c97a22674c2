// Stand-in for the host media SDK wrapper's information on a playing video.
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

public class VideoPlayInfo {
    public int micPos;
    public boolean isMixLayout;
}
