/*
 * Default subclass of TrueLoveButtonABTest, empty, so all behavior comes from the base class.
 */
package com.yy.abtest;

public class TrueLoveButtonABTestDefault extends TrueLoveButtonABTest {
}
