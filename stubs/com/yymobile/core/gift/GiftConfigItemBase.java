// Stand-in for the host's gift item: its gift type, name and icon; getType() gives the item's kind.
package com.yymobile.core.gift;

public abstract class GiftConfigItemBase {

    public enum Kind {
        paid, free
    }

    public Integer type;
    public String name;
    public String iconPath;

    public abstract Kind getType();
}
