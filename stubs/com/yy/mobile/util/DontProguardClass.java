// Stand-in for the host's marker of classes that ProGuard keeps as they are.
package com.yy.mobile.util;

public @interface DontProguardClass {
}
