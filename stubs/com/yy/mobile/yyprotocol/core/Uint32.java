// Stand-in for the host's protocol library: an unsigned 32-bit number.
package com.yy.mobile.yyprotocol.core;

public class Uint32 {

    private final long mValue;

    public Uint32(long value) {
        mValue = value & 0xFFFFFFFFL;
    }

    public static Uint32 toUInt(long value) {
        return new Uint32(value);
    }

    public int intValue() {
        return (int) mValue;
    }

    public long longValue() {
        return mValue;
    }
}
