// Stand-in for the host's HTTP listeners: download progress.
package com.yy.mobile.http;

public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);
}
