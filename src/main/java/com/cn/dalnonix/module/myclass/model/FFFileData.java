/*
 * Serializable holder for a single FFFile, stored in data and read or replaced through its
 * accessors.
 */
package com.cn.dalnonix.module.myclass.model;

import java.io.Serializable;

public class FFFileData implements Serializable {
    private FFFile data;

    public FFFile getData() {
        return data;
    }

    public void setData(FFFile data) {
        this.data = data;
    }
}
