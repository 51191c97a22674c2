// Stand-in for the host media SDK wrapper's event: the video's first frame was rendered.
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience;

public class FirstFrameRenderNotifyEvent {
}
