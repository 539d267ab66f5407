/*
 * Parses JSON into the given class with one shared Gson, returning null instead of throwing on
 * malformed input or a type mismatch.
 */
package com.landavo.world.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    // 解析失败返回 null
    public static <T> T toObject(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
