/*
 * Receives data as one JSON string for each onCallback call.
 */
package com.landavo.world.inter;

/**
 * 这个方法写到接口回调中，将数据传递到Java中
 */
public interface JsCallJava {
    void onCallback(String jsonStr);
}
