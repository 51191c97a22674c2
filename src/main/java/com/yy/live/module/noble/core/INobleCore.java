/*
 * Marker interface with no methods; NobleCoreImpl is registered under it.
 */
package com.yy.live.module.noble.core;

public interface INobleCore {
}
