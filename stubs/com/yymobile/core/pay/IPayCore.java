// Stand-in for the host's pay core: the server's reply comes as IPayClient_onQueryMoneyBalance.
package com.yymobile.core.pay;

import java.util.List;

public interface IPayCore {
    void queryMoneyBalance(long uid, List<Integer> currencyTypes);
}
