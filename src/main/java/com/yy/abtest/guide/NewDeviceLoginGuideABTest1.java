/*
 * Empty subclass of NewDeviceLoginGuideABTest; all behavior is inherited.
 */
package com.yy.abtest.guide;

public class NewDeviceLoginGuideABTest1 extends NewDeviceLoginGuideABTest {
}
