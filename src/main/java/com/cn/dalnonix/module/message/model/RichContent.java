package com.cn.dalnonix.module.message.model;

import android.text.TextUtils;

import com.cn.dalnonix.widget.xrichtext.EditorBlockInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Rich text of answers and articles is a JSON list of blocks {"type":"textType"|"imageType","content":..}.
 */
public class RichContent {

    /**
     * The content of the first block of the given type, or null if there is none or the JSON
     * does not parse.
     */
    public static String first(String json, String type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            List<EditorBlockInfo> list = new Gson().fromJson(json, new TypeToken<List<EditorBlockInfo>>() {
            }.getType());
            for (EditorBlockInfo info : list) {
                if (type.equals(info.type)) {
                    return info.content;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
