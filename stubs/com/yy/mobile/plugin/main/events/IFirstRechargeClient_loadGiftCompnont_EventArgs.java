// Stand-in for the host's event: open the gift panel (from the first recharge).
package com.yy.mobile.plugin.main.events;

public class IFirstRechargeClient_loadGiftCompnont_EventArgs {
}
