/*
 * Default subclass of NewDeviceLoginGuideABTest that declares no members of its own.
 */
package com.yy.abtest.guide;

public class NewDeviceLoginGuideABTestDefault extends NewDeviceLoginGuideABTest {
}
