// Stand-in for the host media SDK wrapper's event: the channel has no video stream.
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience;

public class NoVideoStreamEvent {
}
