// Stand-in for the host's base of live-room modules that act on the room's behaviour.
package com.yy.live.basic;

public abstract class ELAbsBehaviorComponent extends ELBasicModule {
}
