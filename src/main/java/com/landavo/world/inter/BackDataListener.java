/*
 * Single-method callback that hands one value of type T back.
 */
package com.landavo.world.inter;

public interface BackDataListener<T> {
    void back(T data);
}
