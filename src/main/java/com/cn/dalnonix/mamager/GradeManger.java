/*
 * Holds a list of Grade in one lazily created shared instance.
 */
package com.cn.dalnonix.mamager;

import com.cn.dalnonix.module.main.model.Grade;

import java.util.ArrayList;

public class GradeManger {

    private static GradeManger instance;

    /**
     * Null until setData is called; the setter stores the caller's list itself, not a copy.
     */
    private ArrayList<Grade> data;

    private GradeManger() {
    }


    public static synchronized GradeManger getInstance() {
        if (instance == null) {
            instance = new GradeManger();
        }
        return instance;
    }

    public ArrayList<Grade> getData() {
        return data;
    }

    public void setData(ArrayList<Grade> data) {
        this.data = data;
    }
}
