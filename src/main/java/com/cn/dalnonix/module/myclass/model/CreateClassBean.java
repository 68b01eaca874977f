/*
 * Holds a single read-only int id and nothing else.
 */
package com.cn.dalnonix.module.myclass.model;

public class CreateClassBean {
    private int id;

    public int getId() {
        return id;
    }
}
