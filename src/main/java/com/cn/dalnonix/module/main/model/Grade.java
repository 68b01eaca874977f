/*
 * A grade id with the list of stages under it. Each Stage shows its own name in a picker.
 */
package com.cn.dalnonix.module.main.model;

import java.util.ArrayList;

public class Grade {
    private String gradeId;
    private ArrayList<Stage> stageList;

    public String getGradeId() {
        return gradeId;
    }

    public ArrayList<Stage> getStageList() {
        return stageList;
    }
}
