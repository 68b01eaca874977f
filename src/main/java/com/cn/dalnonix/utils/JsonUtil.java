package com.cn.dalnonix.utils;

import com.google.gson.Gson;

/**
 * Object to JSON and back with one shared Gson.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String getJsonStr(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T getMode(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
