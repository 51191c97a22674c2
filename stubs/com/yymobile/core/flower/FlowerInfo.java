// Stand-in for the host's flower state of the user, as the flower core keeps it; the host's recording stand-in
// answers it.
package com.yymobile.core.flower;

public interface FlowerInfo {
    void calculate();

    boolean hasMaxOwnerNums();

    int getHasIncreasedSecs();

    int getFlowerRemainedSecs();

    int getFlowerOwnedNums();

    int getFlowerIncInterval();
}
