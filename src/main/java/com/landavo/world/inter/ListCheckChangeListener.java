/*
 * Reports a check change for an item of type T, with its new checked value and list position.
 */
package com.landavo.world.inter;

public interface ListCheckChangeListener<T> {
    void onChanage(T t, boolean check, int pos);

}
