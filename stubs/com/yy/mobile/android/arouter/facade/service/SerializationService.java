// Stand-in for the host's ARouter copy: the service that parses object arguments.
package com.yy.mobile.android.arouter.facade.service;

public interface SerializationService {
}
