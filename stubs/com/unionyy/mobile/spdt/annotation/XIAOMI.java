// Stand-in for Spdt's flavours: the xiaomi build.
package com.unionyy.mobile.spdt.annotation;

public final class XIAOMI {
}
