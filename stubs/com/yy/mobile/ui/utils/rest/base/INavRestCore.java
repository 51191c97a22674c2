// Stand-in for the host's REST navigation core: takes the lists of REST APIs a plug-in answers.
package com.yy.mobile.ui.utils.rest.base;

import java.util.List;

public interface INavRestCore {
    void addMatchList(List<?> list);
}
