// Stand-in for the host's live-module framework: the named modules hide.
package com.yy.live.basic.module.event;

public class ModuleInvisibleEvent extends BaseModuleEvent {
}
