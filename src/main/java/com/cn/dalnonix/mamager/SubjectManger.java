/*
 * Holds a list of Subject in one lazily created shared instance.
 */
package com.cn.dalnonix.mamager;

import com.cn.dalnonix.module.login.model.Subject;

import java.util.ArrayList;

public class SubjectManger {

    private static SubjectManger instance;

    /**
     * Package-visible and null until setData stores the caller's list by reference.
     */
    ArrayList<Subject> data;

    private SubjectManger() {
    }


    public static synchronized SubjectManger getInstance() {
        if (instance == null) {
            instance = new SubjectManger();
        }
        return instance;
    }

    public ArrayList<Subject> getData() {
        return data;
    }

    public void setData(ArrayList<Subject> data) {
        this.data = data;
    }
}
