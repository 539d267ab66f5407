/*
 * Callback that receives one map of string keys to JSON objects.
 */
package com.landavo.world.inter;

import java.util.HashMap;

import org.json.JSONObject;

public interface DownLoadAllListener {
    void onBack(HashMap<String, JSONObject> kMap);
}
