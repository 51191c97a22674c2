// Stand-in for the host's sensitive-words core.
package com.yymobile.core.sensitivewords;

public interface ISensitiveWordsCore {
    boolean containFinanceSensitiveWord(String text);
}
