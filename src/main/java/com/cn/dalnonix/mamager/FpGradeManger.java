/*
 * Holds the subject and grade entries (FPGradeSubject) in one lazily created shared instance,
 * starting from an empty list.
 */
package com.cn.dalnonix.mamager;

import com.cn.dalnonix.module.login.model.FPGradeSubject;

import java.util.ArrayList;

/**
 * 课程、年级 信息管理
 */
public class FpGradeManger {

    private static FpGradeManger instance;
    private ArrayList<FPGradeSubject> fpGradeSubjects = new ArrayList<>();

    private FpGradeManger() {
    }

    public static synchronized FpGradeManger getInstance() {
        if (instance == null) {
            instance = new FpGradeManger();
        }
        return instance;
    }

    public ArrayList<FPGradeSubject> getFpGradeSubjects() {
        return fpGradeSubjects;
    }

    /**
     * Replaces the held reference instead of copying, so a null argument makes the getter return
     * null.
     */
    public void setFpGradeSubjects(ArrayList<FPGradeSubject> fpGradeSubjects) {
        this.fpGradeSubjects = fpGradeSubjects;
    }
}
