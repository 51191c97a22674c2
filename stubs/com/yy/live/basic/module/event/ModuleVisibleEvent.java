// Stand-in for the host's live-module framework: the named modules show.
package com.yy.live.basic.module.event;

public class ModuleVisibleEvent extends BaseModuleEvent {
}
