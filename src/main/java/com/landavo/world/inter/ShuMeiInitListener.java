/*
 * Signals success or failure through two callbacks that take no arguments.
 */
package com.landavo.world.inter;

public interface ShuMeiInitListener {
    void onSucess();

    void onFail();
}
