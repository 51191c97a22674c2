// Stand-in for the host's A/B framework (Kinds): gives the variant of one experiment for its stored value.
package com.duowan.mobile.main.kinds.wrapper;

import com.duowan.mobile.main.kinds.Kind;

public abstract class KindWrapper<T extends Kind> {
    public abstract T getKind();
}
