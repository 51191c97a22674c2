/*
 * A Fragment with no content of its own. newInstance just calls the constructor.
 */
package com.yy.mobile.ui.plugincenter.authority;

import android.support.v4.app.Fragment;

public class AddUserFragment extends Fragment {

    public static AddUserFragment newInstance() {
        return new AddUserFragment();
    }
}
