// Stand-in for the host's noble event: a shouting to show, with the event's kind.
package com.yymobile.core.noble.event;

import com.yymobile.core.noble.bean.NobleShoutingBean;

public class NobleEvent {
    public final NobleShoutingBean bean;
    public final int type;
    public int msgId;
    public Object message;

    public NobleEvent(NobleShoutingBean bean, int type) {
        this.bean = bean;
        this.type = type;
    }

    public NobleEvent(int msgId, Object message) {
        this(null, 0);
        this.msgId = msgId;
        this.message = message;
    }
}
