/*
 * Callback with one method, back, that carries no data or result.
 */
package com.landavo.world.inter;

//function的回调
public interface FunCallBack {
    void back();
}
