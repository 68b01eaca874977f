/*
 * Plain data holder for a wake request: a role, a kind of wake and two ids, with getters, setters
 * and a debug string.
 */
package com.cn.dalnonix.module.main.model;

public class WakeBean {
    private int role;
    /**
     * Meant to hold one of the kind codes declared below, but no setter checks the value.
     */
    private int wakeType;
    private int messageId;
    private int classId;
    /**
     * The kind codes start at 1, so an unset wakeType, which defaults to 0, matches none of them.
     */
    public static final int Message=1;
    public static final int Question=2;
    public static final int Article=3;
    public static final int Invitation=4;
    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getWakeType() {
        return wakeType;
    }

    public void setWakeType(int wakeType) {
        this.wakeType = wakeType;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    @Override
    public String toString() {
        // Prints the four instance fields only and leaves out the static kind codes.
        return "WakeBean{" +
                "role=" + role +
                ", wakeType=" + wakeType +
                ", messageId=" + messageId +
                ", classId=" + classId +
                '}';
    }
}
