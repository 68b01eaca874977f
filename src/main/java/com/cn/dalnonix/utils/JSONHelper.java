package com.cn.dalnonix.utils;

import com.cn.dalnonix.http.WanApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server envelope {"code":..,"msg":..,"data":..} of a raw reply.
 */
public class JSONHelper {

    /**
     * True when the reply parses and its code is SUCCESS.
     */
    public static boolean isSuccess(String json) {
        try {
            return new JSONObject(json).optInt("code", -1) == WanApi.ApiCode.SUCCESS;
        } catch (JSONException e) {
            return false;
        }
    }
}
