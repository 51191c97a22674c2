// Stand-in for the host's live-module framework: an event for the modules it names (by component and module class).
package com.yy.live.basic.module.event;

import java.util.ArrayList;
import java.util.List;

public class BaseModuleEvent {

    private final List<TargetModuleIdentification> mTargets = new ArrayList<>();

    public void addTargetModule(TargetModuleIdentification target) {
        mTargets.add(target);
    }

    /** Whether the event names the module of that class in the component of that class. */
    public boolean isTarget(String componentName, String moduleName) {
        for (TargetModuleIdentification target : mTargets) {
            if (target.componentName.equals(componentName) && target.moduleName.equals(moduleName)) {
                return true;
            }
        }
        return false;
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
