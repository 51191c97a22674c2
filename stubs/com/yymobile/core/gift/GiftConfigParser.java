// Stand-in for the host's gift configuration: the host's recording stand-in answers it; it holds the kinds of gift
// items the host's gift lists carry.
package com.yymobile.core.gift;

import com.yymobile.core.HostRecorder;

import java.util.List;

public interface GiftConfigParser {

    static GiftConfigParser getInstance() {
        return HostRecorder.of(GiftConfigParser.class);
    }

    /** The gifts bought with money, as the gift panel lists them. */
    List<PaidGiftConfigItem> getPaidGiftConfigs();

    String getGiftIconPath(int type);

    FreeGiftConfigItem getFreeGiftConfigByType(int type);

    GiftConfigItemBase getGiftConfigItemByType(int type);

    boolean isArGift(int type);

    boolean isNobleGift(int type);

    /** A gift bought with money. */
    class PaidGiftConfigItem extends GiftConfigItemBase {
        public int price;
        public boolean isBig;

        @Override
        public Kind getType() {
            return Kind.paid;
        }
    }

    /** A free prop the user owns some of. */
    class FreeGiftConfigItem extends GiftConfigItemBase {
        public enum Business {
            first_send, first_charge
        }

        public int num;
        public int price;
        public Business business;
        public boolean isAvaliable;
        public String freezeMsg;
        public int countDown;
        public boolean isCountDown;

        @Override
        public Kind getType() {
            return Kind.free;
        }
    }

    /** The flowers of the entertainment channels. */
    class FolwerFreeGiftConfigItem extends FreeGiftConfigItem {
    }

    class BowknotFreeGiftConfigItem extends FreeGiftConfigItem {
    }
}
