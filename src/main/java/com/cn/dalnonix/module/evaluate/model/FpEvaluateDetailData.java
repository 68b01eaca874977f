/*
 * Wraps one ArrayList of FpEvaluate; the getter returns the stored list itself.
 */
package com.cn.dalnonix.module.evaluate.model;

import java.util.ArrayList;

public class FpEvaluateDetailData {
    private ArrayList<FpEvaluate> subEvaluates;

    public ArrayList<FpEvaluate> getSubEvaluates() {
        return subEvaluates;
    }
}
