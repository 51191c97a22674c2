// Stand-in for the host's event: a new-user red packet arrived in the live room.
package com.yymobile.core.redpacket.newuserpacket.event;

public class ReceiveLiveRedPacketEventArgs {
}
