// Stand-in for the host's New-PK activities core: a core the plug-in implements, called by nothing here.
package com.yy.mobile.core;

public interface INewPkActivitiesCore {
}
