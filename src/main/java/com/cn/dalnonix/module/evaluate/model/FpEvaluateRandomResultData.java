/*
 * Read-only pair of int values, taskStatus and taskBonus, each 0 unless set.
 */
package com.cn.dalnonix.module.evaluate.model;

public class FpEvaluateRandomResultData {
    private int taskStatus;
    private int taskBonus;

    public int getTaskStatus() {
        return taskStatus;
    }

    public int getTaskBonus() {
        return taskBonus;
    }
}
