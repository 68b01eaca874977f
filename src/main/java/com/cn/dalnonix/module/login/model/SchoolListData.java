/*
 * Response body for the school list request. result holds the returned FPSchool entries and stays
 * null unless it is set.
 */
package com.cn.dalnonix.module.login.model;

import java.util.ArrayList;

public class SchoolListData {
    private ArrayList<FPSchool> result;

    public ArrayList<FPSchool> getResult() {
        return result;
    }

    public void setResult(ArrayList<FPSchool> result) {
        this.result = result;
    }
}
