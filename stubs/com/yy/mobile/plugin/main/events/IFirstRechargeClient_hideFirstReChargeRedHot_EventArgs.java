// Stand-in for the host's event: hide the first-recharge red dot.
package com.yy.mobile.plugin.main.events;

public class IFirstRechargeClient_hideFirstReChargeRedHot_EventArgs {
}
