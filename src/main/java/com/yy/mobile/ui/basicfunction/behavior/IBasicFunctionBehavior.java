/*
 * Single callback that receives the swipe alpha value as a float.
 */
package com.yy.mobile.ui.basicfunction.behavior;

/**
 * 基础功能组件的行为
 */
public interface IBasicFunctionBehavior {
    void transformSwipeAlpha(float transformSwipeAlpha);
}
