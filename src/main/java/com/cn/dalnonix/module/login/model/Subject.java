/*
 * Wraps a list of subjects, each with a name and an int id. FPSubject holds its subject id as a
 * String instead.
 */
package com.cn.dalnonix.module.login.model;

import java.util.List;

public class Subject {
    private List<SubjectListBean> subjectList;

    public List<SubjectListBean> getSubjectList() {
        return subjectList;
    }

    /**
     * Getters only, so each entry keeps the values it was built with.
     */
    public static class SubjectListBean {
        private int subjectId;
        private String name;

        public int getSubjectId() {
            return subjectId;
        }

        public String getName() {
            return name;
        }
    }
}
