package com.yy.mobile.ui.mobilelive;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class ReplayControlFragment extends Component {
}
