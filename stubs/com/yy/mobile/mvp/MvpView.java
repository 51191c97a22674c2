// Stand-in for the host's MVP base: a view that a presenter drives.
package com.yy.mobile.mvp;

public interface MvpView {
}
