// Stand-in for Spdt's flavours: the vivo build.
package com.unionyy.mobile.spdt.annotation;

public final class VIVO {
}
