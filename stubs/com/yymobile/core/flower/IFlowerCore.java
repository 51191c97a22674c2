// Stand-in for the host's flower core: the free flowers of the entertainment channels.
package com.yymobile.core.flower;

public interface IFlowerCore {
    FlowerInfo getCurrentFlowerInfo();
}
