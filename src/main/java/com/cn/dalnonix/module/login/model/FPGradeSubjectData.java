/*
 * Serializable wrapper around a list of FPGradeSubject held under data. getData returns null until
 * a list has been set.
 */
package com.cn.dalnonix.module.login.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FPGradeSubjectData implements Serializable {
    private ArrayList<FPGradeSubject> data;

    public ArrayList<FPGradeSubject> getData() {
        return data;
    }

    public void setData(ArrayList<FPGradeSubject> data) {
        this.data = data;
    }
}
