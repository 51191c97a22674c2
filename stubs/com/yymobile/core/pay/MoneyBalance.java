// Stand-in for the host's money balance of the user (in thousandths of a Y coin).
package com.yymobile.core.pay;

public class MoneyBalance {
    public long amount;
}
