package com.cn.dalnonix.module.login.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A grade with its subjects, shown as the first column of the grade/subject picker.
 */
public class FPGradeSubject implements Serializable, IPickerViewData {
    private String gradeId;
    private String name;
    private ArrayList<FPSubject> subjectList;

    public String getGradeId() {
        return gradeId;
    }

    public String getName() {
        return name;
    }

    public ArrayList<FPSubject> getSubjectList() {
        return subjectList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
