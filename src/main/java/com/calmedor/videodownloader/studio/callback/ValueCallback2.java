/*
 * Declares a generic value callback type with no methods.
 */
package com.calmedor.videodownloader.studio.callback;

public interface ValueCallback2<T> {
}
