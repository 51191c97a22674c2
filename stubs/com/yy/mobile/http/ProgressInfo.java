// Stand-in for the host's HTTP download progress.
package com.yy.mobile.http;

public class ProgressInfo {
}
