// Stand-in for the host's event: the video view moved or was resized.
package com.yy.mobile.event.video;

public class MediaVideoViewSiteChangeEvent {
}
