// Stand-in for the host's medal of a chat message: its kind and the tag that marks its place in the text.
package com.yymobile.core.medal;

public abstract class MedalBaseEntry {

    public String note;

    public abstract int getParserType();

    public String getNote() {
        return note;
    }
}
