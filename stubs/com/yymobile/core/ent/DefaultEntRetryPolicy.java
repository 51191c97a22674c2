// Stand-in for the host's retry policy of an entertainment-protocol request (timeout, retries, backoff).
package com.yymobile.core.ent;

public class DefaultEntRetryPolicy {

    public DefaultEntRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier, boolean retryOnTimeout) {
    }
}
