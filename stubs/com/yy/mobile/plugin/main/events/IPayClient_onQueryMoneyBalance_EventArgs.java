// Stand-in for the host's event: the pay server's reply with the user's money balance.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.pay.MoneyBalance;

public class IPayClient_onQueryMoneyBalance_EventArgs {
    private final int mResult;
    private final MoneyBalance mBalance;

    public IPayClient_onQueryMoneyBalance_EventArgs(int result, MoneyBalance balance) {
        mResult = result;
        mBalance = balance;
    }

    public int getResult() {
        return mResult;
    }

    public MoneyBalance getBalance() {
        return mBalance;
    }
}
