// Stand-in for the host's error of a core request.
package com.yymobile.core;

public class CoreError {
}
