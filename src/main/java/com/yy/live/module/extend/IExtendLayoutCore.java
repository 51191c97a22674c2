/*
 * Marker interface with no methods; ExtendLayoutCoreImpl is registered under it.
 */
package com.yy.live.module.extend;

public interface IExtendLayoutCore {
}
