// Stand-in for the host's live-room template: a popup component, a DialogFragment bound like BasePopupComponent.
package com.yy.mobile.ui.basicchanneltemplate.component;

public class PopupComponent extends BasePopupComponent {
}
