// Stand-in for sniper's Darts entry: gives the implementation of one core (the generated factory keeps it as a
// lazy singleton).
package com.yy.android.sniper.api.darts;

public class Darts {

    private final InnerClass mInner;

    public Darts(boolean singleton, InnerClass inner) {
        mInner = inner;
    }

    Object getImpl() {
        return mInner.getImplInstance();
    }

    public interface InnerClass {
        Object getImplInstance();
    }
}
