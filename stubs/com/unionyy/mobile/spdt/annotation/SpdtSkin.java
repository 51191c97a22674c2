// Stand-in for Spdt's annotation of a screen whose skin a flavour may change.
package com.unionyy.mobile.spdt.annotation;

public @interface SpdtSkin {
}
