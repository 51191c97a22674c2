// Stand-in for the host's error of a server request.
package com.yymobile.core.ent;

public class EntError {
}
