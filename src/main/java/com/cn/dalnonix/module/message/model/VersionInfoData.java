/*
 * Carries a read-only version code and name; because it is Serializable, it can travel as a Bundle
 * or Intent extra.
 */
package com.cn.dalnonix.module.message.model;

import java.io.Serializable;

public class VersionInfoData implements Serializable {
    private int versionCode;
    private String versionName;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
