/*
 * Pairs a key with a url, both read-only strings.
 */
package com.cn.dalnonix.module.myclass.model;

public class FFFile {
    private String key;
    private String url;

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }
}
