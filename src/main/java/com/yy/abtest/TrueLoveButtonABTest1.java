/*
 * Empty subclass of TrueLoveButtonABTest; it declares no members and inherits everything.
 */
package com.yy.abtest;

public class TrueLoveButtonABTest1 extends TrueLoveButtonABTest {
}
