/*
 * Read-only holder of a name, an avatar, and two int counters, wateringValue and evaluateCount,
 * that stay 0 when unset.
 */
package com.cn.dalnonix.module.evaluate.model;

public class FpEvaluateBase {
    private String name;
    private String avatar;
    private int wateringValue;
    private int evaluateCount;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getWateringValue() {
        return wateringValue;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }
}
