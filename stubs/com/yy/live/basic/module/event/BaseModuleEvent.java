// Stand-in for the host's live-module framework: an event for the modules it names.
package com.yy.live.basic.module.event;

import java.util.ArrayList;
import java.util.List;

public class BaseModuleEvent {

    private final List<TargetModuleIdentification> mTargets = new ArrayList<>();

    public void addTargetModule(TargetModuleIdentification target) {
        mTargets.add(target);
    }

    public static class TargetModuleIdentification {
        public final String componentName;
        public final String moduleName;

        public TargetModuleIdentification(String componentName, String moduleName) {
            this.componentName = componentName;
            this.moduleName = moduleName;
        }
    }
}
