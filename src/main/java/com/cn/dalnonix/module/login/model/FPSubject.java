/*
 * Picker entry for a subject with a String id and a name. The picker shows the name as the row
 * text.
 */
package com.cn.dalnonix.module.login.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * Has no setters. Within this class, subjectId and name are only ever read.
 */
public class FPSubject implements Serializable, IPickerViewData {
    private String subjectId;
    private String name;

    public String getSubjectId() {
        return subjectId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
