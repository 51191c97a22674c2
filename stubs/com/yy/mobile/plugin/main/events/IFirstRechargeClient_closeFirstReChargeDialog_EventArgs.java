// Stand-in for the host's event: close the first-recharge dialog.
package com.yy.mobile.plugin.main.events;

public class IFirstRechargeClient_closeFirstReChargeDialog_EventArgs {
}
