// Stand-in for the host's HTTP error.
package com.yy.mobile.http;

public class RequestError extends Exception {
}
