// Stand-in for the host's behaviour of a public chat component.
package com.yy.mobile.liveapi.chatemotion.uicore;

public interface IFairChatBehavior {
}
