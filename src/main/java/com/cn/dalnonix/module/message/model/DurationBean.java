package com.cn.dalnonix.module.message.model;

/**
 * One entry of the homework duration list: id is the length in minutes, time its label.
 */
public class DurationBean {
    private int id;
    private String time;

    public DurationBean(int id, String time) {
        this.id = id;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getTime() {
        return time;
    }
}
