// Stand-in for the host's label widget: one label's text, class and colour.
package com.yy.mobile.ui.widget.labelView;

public class Label {
    public String text;
    public int classId;
    public int tagTextColor;

    public Label(String text) {
        this.text = text;
    }
}
