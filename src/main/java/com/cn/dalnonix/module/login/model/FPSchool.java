/*
 * Serializable read-only school record with string id, name and address; its getters return the
 * values as received.
 */
package com.cn.dalnonix.module.login.model;

import java.io.Serializable;

public class FPSchool implements Serializable {
    private String id;
    private String name;
    private String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
