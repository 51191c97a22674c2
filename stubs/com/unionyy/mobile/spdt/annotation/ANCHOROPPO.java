// Stand-in for Spdt's flavours: the oppo anchor build.
package com.unionyy.mobile.spdt.annotation;

public final class ANCHOROPPO {
}
