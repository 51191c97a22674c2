/*
 * Second subclass of TrueLoveButtonABTest; it adds no members of its own.
 */
package com.yy.abtest;

public class TrueLoveButtonABTest2 extends TrueLoveButtonABTest {
}
