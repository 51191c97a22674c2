// Stand-in for Spdt's flavours: the vivo anchor build.
package com.unionyy.mobile.spdt.annotation;

public final class ANCHORVIVO {
}
